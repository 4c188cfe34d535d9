/*
 * Abstract holder for a single vertical grid view, set once by a subclass constructor and exposed
 * as a public final field.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class VerticalGridBinding extends ViewDataBinding {
  public final com.solsanor.iptv.ui.InspectableVerticalGridView verticalGrid;

  public VerticalGridBinding(Object _bindingComponent, View _root,
      com.solsanor.iptv.ui.InspectableVerticalGridView verticalGrid) {
    super(_bindingComponent, _root, 0);
    this.verticalGrid = verticalGrid;
  }
}
