/*
 * Abstract binding base for a navigation screen with a back arrow and three vertical grids:
 * categories, channels and profiles. Subclasses pass the views in, and the base stores them in
 * final fields. It passes 0 local fields, so it tracks no observables. DEFAULT_VALUE comes from a
 * static block, so it is not inlined as a constant.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class ChannelsBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final ShapeableImageView backArrow;

  public final InspectableVerticalGridView categories;

  public final InspectableVerticalGridView channels;

  public final InspectableVerticalGridView profiles;

  static {
    DEFAULT_VALUE = 0;
  }

  /**
   * The grid parameters are ordered categories, channels, profiles, which is not the order their
   * slots have in a subclass's binding array.
   */
  public ChannelsBaseBinding(final Object bindingComponent, final View root, final ShapeableImageView backArrow,
      final InspectableVerticalGridView categories, final InspectableVerticalGridView channels, final InspectableVerticalGridView profiles) {
    super(bindingComponent, root, 0);
    this.backArrow = backArrow;
    this.categories = categories;
    this.channels = channels;
    this.profiles = profiles;
  }
}
