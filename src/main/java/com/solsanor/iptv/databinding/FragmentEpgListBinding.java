/*
 * Gives typed access to the catch-up screen's views from fragment_epg_list. inflate creates the
 * layout with the parent only lending layout parameters and attaches it if asked; bind then looks
 * up the five children by id, and the constructor stores them with the root in final fields.
 */
package com.solsanor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.studio.jplayflix.R;

/**
 * Binding of fragment_epg_list (the catch-up screen): a title, the days panel (categoriesView)
 * over its background, the programme rows (gridView) and the arrow shown in cards mode.
 */
public final class FragmentEpgListBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final TextView title;

  public final InspectableVerticalGridView categoriesView;

  public final InspectableVerticalGridView gridView;

  public final View background;

  public final ImageView arrow;

  private FragmentEpgListBinding(FrameLayout rootView, TextView title,
      InspectableVerticalGridView categoriesView, InspectableVerticalGridView gridView,
      View background, ImageView arrow) {
    this.rootView = rootView;
    this.title = title;
    this.categoriesView = categoriesView;
    this.gridView = gridView;
    this.background = background;
    this.arrow = arrow;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentEpgListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach is false here even when attachToParent is true, because the view is added to parent
    // by the next step instead.
    View root = inflater.inflate(R.layout.fragment_epg_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEpgListBinding bind(View rootView) {
    // Each field is found by an id of the same name; the root must be a FrameLayout or the cast
    // throws ClassCastException.
    return new FragmentEpgListBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.title), rootView.findViewById(R.id.categoriesView),
        rootView.findViewById(R.id.gridView), rootView.findViewById(R.id.background),
        rootView.findViewById(R.id.arrow));
  }
}
