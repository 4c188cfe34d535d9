/*
 * Gives typed access to the fragment_epg layout's toolbar and programme grid, built through
 * inflate or through bind on an existing view.
 */
package com.solsanor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.studio.jplayflix.R;

/** Binding of fragment_epg: a toolbar (channel name, day) above the day's programmes. */
public final class FragmentEpgBinding implements ViewBinding {
  /**
   * Kept as a plain View, so the root is never cast and the layout's root can be any view type.
   */
  private final View rootView;

  public final Toolbar toolbar;

  public final VerticalGridView verticalGrid;

  private FragmentEpgBinding(View rootView, Toolbar toolbar, VerticalGridView verticalGrid) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.verticalGrid = verticalGrid;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static FragmentEpgBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEpgBinding bind(View rootView) {
    // The verticalGrid field is filled from the id grid, not verticalGrid; renaming that id in the
    // layout means changing it here too.
    return new FragmentEpgBinding(rootView, rootView.findViewById(R.id.toolbar),
        rootView.findViewById(R.id.grid));
  }
}
