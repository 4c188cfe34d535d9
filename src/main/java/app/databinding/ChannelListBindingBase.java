package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableHorizontalGridView;
import com.solsanor.iptv.ui.InspectableVerticalGridView;

/**
 * Base of ProfileChannelsBinding: horizontal grids for the playlists and the categories, a
 * divider, and a vertical grid of channels.
 */
public abstract class ChannelListBindingBase extends ViewDataBinding {
  public final InspectableHorizontalGridView categories;

  public final InspectableVerticalGridView channels;

  public final View divider;

  public final InspectableHorizontalGridView profiles;

  public ChannelListBindingBase(Object bindingComponent, View root,
      InspectableHorizontalGridView categories, InspectableVerticalGridView channels, View divider,
      InspectableHorizontalGridView profiles) {
    super(bindingComponent, root, 0);
    this.categories = categories;
    this.channels = channels;
    this.divider = divider;
    this.profiles = profiles;
  }
}
