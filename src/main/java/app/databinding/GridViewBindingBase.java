/*
 * Keeps one InspectableVerticalGridView reference for subclass bindings and passes 0 to
 * ViewDataBinding, so no observable local fields are registered.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;

public abstract class GridViewBindingBase extends ViewDataBinding {
    public static final int DEFAULT_ID;
    public final InspectableVerticalGridView gridView;

    static {
        DEFAULT_ID = 0;
    }

    public GridViewBindingBase(Object bindingComponent, View view, InspectableVerticalGridView gridView) {
        super(bindingComponent, view, 0);
        this.gridView = gridView;
    }
}
