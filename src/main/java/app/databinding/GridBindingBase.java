/*
 * Base for bindings whose only exposed view is a vertical grid, kept in a final field; ROOT_ID
 * passes zero observable local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;

public abstract class GridBindingBase extends ViewDataBinding {

    public final InspectableVerticalGridView gridView;

    public GridBindingBase(Object bindingComponent, View root, InspectableVerticalGridView gridView) {
        super(bindingComponent, root, ROOT_ID);
        this.gridView = gridView;
    }
    public static final int ROOT_ID = 0;
}
