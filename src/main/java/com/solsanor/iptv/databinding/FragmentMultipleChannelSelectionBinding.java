/*
 * Gives typed access to the three grids of fragment_multiple_channel_selection (profiles,
 * categories and channels); both entry points, inflate and bind, end in the private constructor,
 * so the fields are set once and never reassigned.
 */
package com.solsanor.iptv.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.leanback.widget.VerticalGridView;
import androidx.viewbinding.ViewBinding;

import com.studio.jplayflix.R;

/** Binding of fragment_multiple_channel_selection: the profiles, categories and channels grids. */
public final class FragmentMultipleChannelSelectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final VerticalGridView gvProfiles;

  public final VerticalGridView gvCategories;

  public final VerticalGridView gvChannels;

  private FragmentMultipleChannelSelectionBinding(LinearLayout rootView,
      VerticalGridView gvProfiles, VerticalGridView gvCategories, VerticalGridView gvChannels) {
    this.rootView = rootView;
    this.gvProfiles = gvProfiles;
    this.gvCategories = gvCategories;
    this.gvChannels = gvChannels;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMultipleChannelSelectionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment off and adding the view afterwards lets parent supply layout
    // parameters either way; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_multiple_channel_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMultipleChannelSelectionBinding bind(View rootView) {
    // The root must be a LinearLayout or the cast throws.
    return new FragmentMultipleChannelSelectionBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.gvProfiles), rootView.findViewById(R.id.gvCategories),
        rootView.findViewById(R.id.gvChannels));
  }
}
