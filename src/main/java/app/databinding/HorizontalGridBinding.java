/*
 * Holds a reference to the horizontal grid view of a layout, supplied by a subclass constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableHorizontalGridView;

public abstract class HorizontalGridBinding extends ViewDataBinding {

    public static final int NO_INCLUDE_ID = 0;

    public final InspectableHorizontalGridView horizontalGrid;

    public HorizontalGridBinding(Object bindingComponent, View root, InspectableHorizontalGridView horizontalGrid) {
        // Zero is the local field count, so nothing observable is tracked.
        super(bindingComponent, root, NO_INCLUDE_ID);
        this.horizontalGrid = horizontalGrid;
    }
}
