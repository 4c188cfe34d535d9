/*
 * Holds the three horizontal grids of a data-bound channel screen as final fields. A subclass
 * fills them once from its inflated layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableHorizontalGridView;

/**
 * Base of BackgroundChannelsBinding: three horizontal grids, for the playlists, the categories
 * and the channels.
 */
public abstract class ChannelGridsBindingBase extends ViewDataBinding {
  public final InspectableHorizontalGridView categories;

  public final InspectableHorizontalGridView channels;

  public final InspectableHorizontalGridView profiles;

  public ChannelGridsBindingBase(Object bindingComponent, View root,
      InspectableHorizontalGridView categories, InspectableHorizontalGridView channels,
      InspectableHorizontalGridView profiles) {
    // There are no observable fields, so the field count passed to ViewDataBinding is 0.
    super(bindingComponent, root, 0);
    this.categories = categories;
    this.channels = channels;
    this.profiles = profiles;
  }
}
