/*
 * Binds a layout with a surface, a toolbar and a vertical grid, mapping the views by id and giving
 * the grid and the toolbar to ToolbarGridBinding. The surface is only cast, and since no variables
 * exist, executeBindings just clears the dirty flag set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.studio.jplayflix.R;

public final class SurfaceToolbarGridBindingImpl extends ToolbarGridBinding {

    /**
     * Slot 1 is surface, 2 is toolbar and 3 is grid, and the 4-slot array keeps slot 0 for the
     * root ConstraintLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.surface, 1);
        viewIdMap.put(R.id.toolbar, 2);
        viewIdMap.put(R.id.grid, 3);
    }

    public SurfaceToolbarGridBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIdMap));
    }
    private SurfaceToolbarGridBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] objs) {
        // The grid (slot 3) comes before the toolbar (slot 2), which is the order the superclass
        // takes.
        super(component, view,
                (InspectableVerticalGridView) objs[3],
                (Toolbar) objs[2]);
        // the surface has no field of its own but is still type-checked
        LinearLayoutCompat surface = (LinearLayoutCompat) objs[1];
        ((ConstraintLayout) objs[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    /**
     * Although it is declared after the methods, the field is still set to -1 before the
     * constructor body runs, so the value 1 written by invalidateAll is not overwritten.
     */
    public long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
