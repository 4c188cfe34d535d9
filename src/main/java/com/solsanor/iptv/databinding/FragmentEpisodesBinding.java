/*
 * Gives typed access to the episodes screen from fragment_episodes: the series image and title and
 * the seasons and episodes grids. Both inflate and bind end in the private constructor, which
 * stores the found views in final fields.
 */
package com.solsanor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.studio.jplayflix.R;

/**
 * Binding of fragment_episodes: the series' image and title, the grid of seasons and the grid of
 * the chosen season's episodes.
 */
public final class FragmentEpisodesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView imageView;

  public final TextView titleView;

  public final InspectableVerticalGridView seasonsGrid;

  public final InspectableVerticalGridView episodesGrid;

  private FragmentEpisodesBinding(ConstraintLayout rootView, ImageView imageView,
      TextView titleView, InspectableVerticalGridView seasonsGrid,
      InspectableVerticalGridView episodesGrid) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleView = titleView;
    this.seasonsGrid = seasonsGrid;
    this.episodesGrid = episodesGrid;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentEpisodesBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_episodes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ids differ from the field names: img fills imageView, title fills titleView, seasons fills
   * seasonsGrid and episodes fills episodesGrid, so an id renamed in the layout must be changed
   * here too. The root must be a ConstraintLayout.
   */
  public static FragmentEpisodesBinding bind(View rootView) {
    return new FragmentEpisodesBinding((ConstraintLayout) rootView,
        rootView.findViewById(R.id.img), rootView.findViewById(R.id.title),
        rootView.findViewById(R.id.seasons), rootView.findViewById(R.id.episodes));
  }
}
