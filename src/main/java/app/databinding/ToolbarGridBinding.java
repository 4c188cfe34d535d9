/*
 * Holds a toolbar and a vertical grid view of one layout as fields, supplied by a subclass
 * constructor.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;

public abstract class ToolbarGridBinding extends ViewDataBinding {

    public static final int NO_INCLUDE_ID = 0;
    public final InspectableVerticalGridView verticalGrid;
    public final Toolbar toolbar;

    public ToolbarGridBinding(Object bindingComponent, View root, InspectableVerticalGridView verticalGrid, Toolbar toolbar) {
        // The 0 passed on is ViewDataBinding's local field count, so no observables are watched.
        super(bindingComponent, root, NO_INCLUDE_ID);
        this.verticalGrid = verticalGrid;
        this.toolbar = toolbar;
    }
}
