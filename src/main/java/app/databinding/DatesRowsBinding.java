/*
 * Binds a layout holding a dates grid and a rows grid. The constructor maps three slots, passes
 * the rows grid from slot 2 to the ContainerBinding base and casts the dates grid from slot 1
 * locally. It then clears the slot 0 group's tag and tags the root. Dirty state is a single flag
 * that invalidateAll sets to 1 and executeBindings resets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.studio.jplayflix.R;

public final class DatesRowsBinding extends ContainerBinding {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.dates, 1);
        viewIdIndex.put(R.id.rows, 2);
    }

    public long dirtyFlags = -1;

    public DatesRowsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns exactly 3 entries: the root group, then R.id.dates and R.id.rows at
        // their table slots.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIdIndex));
    }

    private DatesRowsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (InspectableVerticalGridView) bindings[2]);
        InspectableVerticalGridView dates = (InspectableVerticalGridView) bindings[1];
        ConstraintLayout group = (ConstraintLayout) bindings[0];
        group.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 1 instead of OR-ing in bits works because only one flag bit exists
                // here.
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is pushed to views; clearing the flag is the whole bind pass.
            this.dirtyFlags = 0;
        }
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
