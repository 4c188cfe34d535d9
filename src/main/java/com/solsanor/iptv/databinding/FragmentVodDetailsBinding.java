/*
 * Gives typed access to fragment_vod_details' single grid, created by inflate or found in an
 * existing view by bind.
 */
package com.solsanor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.studio.jplayflix.R;

/** Binding of fragment_vod_details: the vertical grid of the details rows. */
public final class FragmentVodDetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final InspectableVerticalGridView verticalGrid;

  private FragmentVodDetailsBinding(ConstraintLayout rootView,
      InspectableVerticalGridView verticalGrid) {
    this.rootView = rootView;
    this.verticalGrid = verticalGrid;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentVodDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vod_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentVodDetailsBinding bind(View rootView) {
    // The verticalGrid field is filled from the id details, not from one named after the field, so
    // renaming that id in the layout requires changing it here; the root must be a
    // ConstraintLayout.
    return new FragmentVodDetailsBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.details));
  }
}
