/*
 * Gives typed access to the caption picker's views in fragment_live_top_frame_captions. bind finds
 * the two grids, the two labels and the divider by id, and the constructor also stores the grids a
 * second time under role names, so callers can use either the audio and subtitle names or the
 * primary and secondary names.
 */
package com.solsanor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.studio.jplayflix.R;

/**
 * Binding of fragment_live_top_frame_captions: two lists side by side (the left one is the audio
 * grid, the right one the subtitle grid), their labels and the divider between them.
 */
public final class FragmentLiveTopFrameCaptionsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final InspectableVerticalGridView audios;

  public final InspectableVerticalGridView subtitles;

  public final MaterialTextView leftLabel;

  public final MaterialTextView rightLabel;

  public final View divider;

  /** The left list (the audio grid). */
  public final InspectableVerticalGridView primaryList;

  /** The right list (the subtitle grid). */
  public final InspectableVerticalGridView secondaryList;

  private FragmentLiveTopFrameCaptionsBinding(ConstraintLayout rootView,
      InspectableVerticalGridView audios, InspectableVerticalGridView subtitles,
      MaterialTextView leftLabel, MaterialTextView rightLabel, View divider) {
    this.rootView = rootView;
    this.audios = audios;
    this.subtitles = subtitles;
    this.leftLabel = leftLabel;
    this.rightLabel = rightLabel;
    this.divider = divider;
    // primaryList and secondaryList are the same objects as audios and subtitles, not copies;
    // setting an adapter or focus through one name affects the other.
    this.primaryList = audios;
    this.secondaryList = subtitles;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentLiveTopFrameCaptionsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; the view is added afterwards when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_live_top_frame_captions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentLiveTopFrameCaptionsBinding bind(View rootView) {
    // The root must be a ConstraintLayout for the cast to succeed.
    return new FragmentLiveTopFrameCaptionsBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.audios), rootView.findViewById(R.id.subtitles),
        rootView.findViewById(R.id.leftLabel), rootView.findViewById(R.id.rightLabel),
        rootView.findViewById(R.id.divider));
  }
}
