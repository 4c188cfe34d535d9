package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;

/**
 * Wraps a single InspectableVerticalGridView.
 */
public abstract class VerticalGridBinding2 extends ViewDataBinding {

    public static final int NO_INCLUDE_ID = 0;

    public final InspectableVerticalGridView verticalGrid;

    /**
     * The included id passed on is always NO_INCLUDE_ID.
     */
    public VerticalGridBinding2(Object bindingComponent, View root, InspectableVerticalGridView verticalGrid) {
        super(bindingComponent, root, NO_INCLUDE_ID);
        this.verticalGrid = verticalGrid;
    }
}
