/*
 * Builds GridAndRowsBinding from a four-slot array that mapBindings fills. Slot 0 is the root
 * ConstraintLayout, and slots 1 to 3 hold groups, gridAndRows and grid. The constructor tags the
 * root with this binding and requests the first rebind. Because the layout has no variables, a
 * rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.studio.jplayflix.R;

public final class GridAndRowsBindingImpl extends GridAndRowsBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.groups, 1);
        sViewsWithIds.put(R.id.gridAndRows, 2);
        sViewsWithIds.put(R.id.grid, 3);
    }
    public GridAndRowsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private GridAndRowsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are reordered for the superclass: grid from slot 3 comes first, the
        // FrameLayout from slot 2 second and groups from slot 1 last.
        super(bindingComponent, root
            , (InspectableVerticalGridView) bindings[3]
            , (FrameLayout) bindings[2]
            , (InspectableVerticalGridView) bindings[1]
        );
        // The flags start all set, and invalidateAll() then reduces them to the single pending bit.
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction, or from any invalidateAll, until the next
            // executeBindings runs.
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
