/*
 * Abstract binding base for a panel with three vertical grid lists, a FrameLayout and a nested
 * hero banner binding. Unlike the other bases here, it reserves one local field slot in
 * ViewDataBinding. The constructor only stores the views and the nested binding it is given.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;

public abstract class GridPanelBaseBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;
  public final FrameLayout frame;
  public final InspectableVerticalGridView topList;
  public final InspectableVerticalGridView middleList;
  /**
   * A nested binding rather than a view, so the banner's own views are reached through this
   * object.
   */
  public final HeroBannerBaseBinding heroBanner;
  public final InspectableVerticalGridView bottomList;

  static {
    DEFAULT_VALUE = 0;
  }

  public GridPanelBaseBinding(final Object bindingComponent, final View root,
      final InspectableVerticalGridView topList, final FrameLayout frame, final InspectableVerticalGridView middleList, final HeroBannerBaseBinding heroBanner,
      final InspectableVerticalGridView bottomList) {
    // Passes 1 as the local field count, so ViewDataBinding reserves one observable field slot,
    // where the other bases here pass 0.
    super(bindingComponent, root, 1);
    this.frame = frame;
    this.heroBanner = heroBanner;
    this.bottomList = bottomList;
    this.topList = topList;
    this.middleList = middleList;
  }
}
