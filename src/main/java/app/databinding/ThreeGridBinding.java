/*
 * Exposes three InspectableVerticalGridView instances, named first, second and third, from one
 * layout. The constructor stores them as given and tracks no observable fields, so all three are
 * final references fixed when the binding is created.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;

public abstract class ThreeGridBinding extends ViewDataBinding {
  public static final int DEFAULT_ID = 0;

  public final InspectableVerticalGridView firstGrid;

  public final InspectableVerticalGridView secondGrid;

  public final InspectableVerticalGridView thirdGrid;

  public ThreeGridBinding(Object _bindingComponent, View _root,
      InspectableVerticalGridView firstGrid, InspectableVerticalGridView secondGrid,
      InspectableVerticalGridView thirdGrid) {
    super(_bindingComponent, _root, 0);
    this.firstGrid = firstGrid;
    this.secondGrid = secondGrid;
    this.thirdGrid = thirdGrid;
  }
}
