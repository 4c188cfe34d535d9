/*
 * Gives typed access to fragment_settings: the header's icon, title and subtitle and the fragment
 * container below them. inflate creates the layout, adds it to parent only when attachToParent is
 * true, and then uses bind, so both routes look up views in the same way.
 */
package com.solsanor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.studio.jplayflix.R;

/**
 * Binding of fragment_settings: the settings panel's header (icon, title, subtitle) above the
 * container that hosts the settings navigation.
 */
public final class FragmentSettingsBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView iconView;

  public final TextView titleView;

  public final TextView subtitleView;

  public final FragmentContainerView navigationFragment;

  private FragmentSettingsBinding(LinearLayout rootView, ImageView iconView, TextView titleView,
      TextView subtitleView, FragmentContainerView navigationFragment) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.navigationFragment = navigationFragment;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSettingsBinding bind(View rootView) {
    // The root must be a LinearLayout or the cast throws; each of the four children is found by an
    // id with the same name as its field.
    return new FragmentSettingsBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.iconView), rootView.findViewById(R.id.titleView),
        rootView.findViewById(R.id.subtitleView), rootView.findViewById(R.id.navigationFragment));
  }
}
