/*
 * Gives typed access to fragment_plot's focus view, scroll view and text view; inflate builds the
 * layout and optionally adds it to parent before bind looks up the three children by ids matching
 * the field names.
 */
package com.solsanor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.studio.jplayflix.R;

/**
 * Binding of fragment_plot: the plot text in a scroll view, scrolled by the key listener of the
 * focusable view.
 */
public final class FragmentPlotBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so any focusable widget in the layout can fill it.
   */
  public final View focusView;

  public final ScrollView scrollView;

  public final TextView subtitleView;

  private FragmentPlotBinding(FrameLayout rootView, View focusView, ScrollView scrollView,
      TextView subtitleView) {
    this.rootView = rootView;
    this.focusView = focusView;
    this.scrollView = scrollView;
    this.subtitleView = subtitleView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentPlotBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_plot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentPlotBinding bind(View rootView) {
    // The root must be a FrameLayout or the cast throws ClassCastException; a missing child id
    // leaves that field null.
    return new FragmentPlotBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.focusView), rootView.findViewById(R.id.scrollView),
        rootView.findViewById(R.id.subtitleView));
  }
}
