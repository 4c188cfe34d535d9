/*
 * Holds the views of one catch-up grid cell so that a view holder can set the logo, name and
 * subtitle without searching the tree on each bind. inflate creates the cell unattached, adds it
 * to parent on request, and leaves the cast and the three id lookups to bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.studio.jplayflix.R;

/**
 * Binding of viewholder_channel_grid_item: one channel of the catch-up channel grid, a focusable
 * container holding the channel's logo, name and a subtitle line.
 */
public final class ViewholderChannelGridItemBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final LinearLayout container;

  public final ImageView IvChannelLogo;

  public final TextView TvChannelName;

  public final TextView subtitle;

  private ViewholderChannelGridItemBinding(LinearLayout rootView, ImageView ivChannelLogo,
      TextView tvChannelName, TextView subtitle) {
    this.rootView = rootView;
    // container is the root LinearLayout itself, not a child found by id.
    this.container = rootView;
    this.IvChannelLogo = ivChannelLogo;
    this.TvChannelName = tvChannelName;
    this.subtitle = subtitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ViewholderChannelGridItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.viewholder_channel_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewholderChannelGridItemBinding bind(View rootView) {
    // A root that is not a LinearLayout makes this cast throw a ClassCastException.
    return new ViewholderChannelGridItemBinding((LinearLayout) rootView,
        rootView.findViewById(R.id.IvChannelLogo), rootView.findViewById(R.id.TvChannelName),
        rootView.findViewById(R.id.subtitle));
  }
}
