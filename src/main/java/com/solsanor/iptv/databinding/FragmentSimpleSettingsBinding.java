/*
 * Gives typed access to fragment_simple_settings' row grid and loader, created through inflate or
 * attached to an existing view through bind.
 */
package com.solsanor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.studio.jplayflix.R;

/** Binding of fragment_simple_settings: the rows of one settings page and its loader. */
public final class FragmentSimpleSettingsBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final VerticalGridView grid;

  public final ProgressBar loader;

  private FragmentSimpleSettingsBinding(FrameLayout rootView, VerticalGridView grid,
      ProgressBar loader) {
    this.rootView = rootView;
    this.grid = grid;
    this.loader = loader;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static FragmentSimpleSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent lends only layout parameters here; the view is added to it in the next step when
    // attachToParent is true, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_simple_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSimpleSettingsBinding bind(View rootView) {
    // The root must be a FrameLayout for the cast to succeed.
    return new FragmentSimpleSettingsBinding((FrameLayout) rootView,
        rootView.findViewById(R.id.grid), rootView.findViewById(R.id.loader));
  }
}
