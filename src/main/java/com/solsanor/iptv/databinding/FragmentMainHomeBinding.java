/*
 * Gives typed access to the home tab in fragment_main_home: a header wrapped in its own binding,
 * and the rows grid. inflate creates and optionally attaches the layout, then bind assembles the
 * binding.
 */
package com.solsanor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.databinding.HeroBannerBaseBinding;
import app.databinding.HeroBannerBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.studio.jplayflix.R;

/** Binding of fragment_main_home: the home tab's header and its grid of rows. */
public final class FragmentMainHomeBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /** The header (view_home_header): the focused item's title, description and chips. */
  public final HeroBannerBaseBinding header;

  public final InspectableVerticalGridView rows;

  private FragmentMainHomeBinding(ConstraintLayout rootView, HeroBannerBaseBinding header,
      InspectableVerticalGridView rows) {
    this.rootView = rootView;
    this.header = header;
    this.rows = rows;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentMainHomeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMainHomeBinding bind(View rootView) {
    // Each bind creates a new HeroBannerBinding around the view with id header, passing null as
    // its first argument; the field's declared type HeroBannerBaseBinding lets callers use it
    // through that base type.
    return new FragmentMainHomeBinding((ConstraintLayout) rootView,
        new HeroBannerBinding(null, rootView.findViewById(R.id.header)),
        rootView.findViewById(R.id.rows));
  }
}
