/*
 * Abstract holder for a horizontal grid and the FrameLayout around it, both set once by a subclass
 * constructor and read through public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class GridFrameBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final com.solsanor.iptv.ui.InspectableHorizontalGridView grid;

  public GridFrameBinding(Object _bindingComponent, View _root,
      com.solsanor.iptv.ui.InspectableHorizontalGridView grid, FrameLayout container) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.grid = grid;
  }
}
