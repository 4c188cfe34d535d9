/*
 * Gives typed access to fragment_live_top_frame_past_epg, a layout with no children to look up
 * because its root is the horizontal grid itself.
 */
package com.solsanor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.solsanor.iptv.ui.InspectableHorizontalGridView;
import com.studio.jplayflix.R;

/**
 * Binding of fragment_live_top_frame_past_epg: the live TV top frame's row of programme cards,
 * whose root is the horizontal grid itself.
 */
public final class FragmentLiveTopFramePastEpgBinding implements ViewBinding {
  private final InspectableHorizontalGridView rootView;

  public final InspectableHorizontalGridView horizontalGrid;

  private FragmentLiveTopFramePastEpgBinding(InspectableHorizontalGridView rootView) {
    this.rootView = rootView;
    // horizontalGrid and rootView are the same view, so getRoot and horizontalGrid always return
    // one object.
    this.horizontalGrid = rootView;
  }

  @Override
  public InspectableHorizontalGridView getRoot() {
    return rootView;
  }

  public static FragmentLiveTopFramePastEpgBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_live_top_frame_past_epg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLiveTopFramePastEpgBinding bind(View rootView) {
    // No id lookup happens; the whole root is cast to InspectableHorizontalGridView, which throws
    // ClassCastException if the layout's root is another type.
    return new FragmentLiveTopFramePastEpgBinding((InspectableHorizontalGridView) rootView);
  }
}
