/*
 * Wraps the fragment_actor layout, whose only looked-up child is the grid, for typed access from a
 * fragment; instances come from inflate, which creates and optionally attaches the layout, or from
 * bind on an existing view.
 */
package com.solsanor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.studio.jplayflix.R;

/**
 * Binding of fragment_actor: the actor page's single grid of rows (header, loading row, films,
 * series).
 */
public final class FragmentActorBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final InspectableVerticalGridView gridView;

  private FragmentActorBinding(ConstraintLayout rootView, InspectableVerticalGridView gridView) {
    this.rootView = rootView;
    this.gridView = gridView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentActorBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_actor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout or the cast throws; the grid is found by the id gridView
   * and stored as found, so a layout without that id leaves the field null.
   */
  public static FragmentActorBinding bind(View rootView) {
    return new FragmentActorBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.gridView));
  }
}
