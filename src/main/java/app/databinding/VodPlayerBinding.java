/*
 * Holds the eighteen views of the fragment_vod_player layout. These are an ExoPlayer
 * StyledPlayerView, a shutter view, five VodPlayerAction controls, a VodPlayerSlider seek bar,
 * position, duration, title and subtitle texts, an episode RecyclerView, a transport indicator,
 * and four containers. The constructor stores each view once, in the order given, and tracks no
 * observable fields. The static inflate creates the view tree and its binding together.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solsanor.iptv.ui.views.TransportIndicatorView;
import com.solsanor.iptv.ui.views.VodPlayerAction;
import com.solsanor.iptv.ui.views.VodPlayerSlider;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public abstract class VodPlayerBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final LinearLayoutCompat container;

  public final TransportIndicatorView transportIndicator;

  public final VodPlayerAction previousAction;

  public final ConstraintLayout topLayout;

  public final VodPlayerAction nextAction;

  public final View shutter;

  public final RecyclerView episodeList;

  public final VodPlayerAction rewindAction;

  public final VodPlayerAction fastForwardAction;

  public final StyledPlayerView playerView;

  public final VodPlayerAction playPauseAction;

  public final ConstraintLayout controlsLayout;

  public final VodPlayerSlider seekBar;

  public final MaterialTextView positionText;

  public final MaterialTextView durationText;

  public final MaterialTextView titleText;

  public final MaterialTextView subtitleText;

  public final ConstraintLayout bottomLayout;

  /**
   * Eighteen view parameters follow the root, and many share a type, such as five VodPlayerAction
   * and four MaterialTextView. A wrong argument order therefore still compiles and only shows up
   * as the wrong view in a field.
   */
  public VodPlayerBinding(Object _bindingComponent, View _root,
      LinearLayoutCompat container, TransportIndicatorView transportIndicator,
      VodPlayerAction previousAction, ConstraintLayout topLayout, VodPlayerAction nextAction,
      View shutter, RecyclerView episodeList, VodPlayerAction rewindAction,
      VodPlayerAction fastForwardAction, StyledPlayerView playerView,
      VodPlayerAction playPauseAction, ConstraintLayout controlsLayout, VodPlayerSlider seekBar,
      MaterialTextView positionText, MaterialTextView durationText, MaterialTextView titleText,
      MaterialTextView subtitleText, ConstraintLayout bottomLayout) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.transportIndicator = transportIndicator;
    this.previousAction = previousAction;
    this.topLayout = topLayout;
    this.nextAction = nextAction;
    this.shutter = shutter;
    this.episodeList = episodeList;
    this.rewindAction = rewindAction;
    this.fastForwardAction = fastForwardAction;
    this.playerView = playerView;
    this.playPauseAction = playPauseAction;
    this.controlsLayout = controlsLayout;
    this.seekBar = seekBar;
    this.positionText = positionText;
    this.durationText = durationText;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.bottomLayout = bottomLayout;
  }

  /** Inflates layout fragment_vod_player (VodPlayerBinding2). */
  public static VodPlayerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    // creating a mapper makes sure its class is loaded and initialised
    DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    // With attachToRoot true, the new view is added to root at once. With false, it only takes
    // layout parameters from root, which may then be null. The cast assumes the library maps this
    // layout to a VodPlayerBinding subclass.
    return (VodPlayerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vod_player, root, attachToRoot, null);
  }
}
