/*
 * Gives typed access to fragment_groups' header text and grid; inflate builds the layout, adds it
 * to parent only when attachToParent is set, and then defers to bind.
 */
package com.solsanor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.studio.jplayflix.R;

/** Binding of fragment_groups: a header above a grid of groups (or playlists). */
public final class FragmentGroupsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView headerView;

  public final VerticalGridView gridView;

  private FragmentGroupsBinding(LinearLayout rootView, TextView headerView,
      VerticalGridView gridView) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.gridView = gridView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentGroupsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_groups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentGroupsBinding bind(View rootView) {
    // The root must be a LinearLayout or the cast throws; the two children are found by ids
    // matching the field names, and a missing id leaves that field null.
    return new FragmentGroupsBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.headerView), rootView.findViewById(R.id.gridView));
  }
}
