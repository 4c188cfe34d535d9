/*
 * Binds a grid layout to GridViewBindingBase. A two-slot mapping finds the root ConstraintLayout
 * and the R.id.grid view, and the grid becomes the base class's gridView field. The dirty-flag
 * cycle that follows has nothing to bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.studio.jplayflix.R;

public final class EpgGridBinding extends GridViewBindingBase {
    public static final SparseIntArray VIEW_ID_MAP;
    public long mDirtyFlags;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Slot 1 is for the grid and slot 0 is the root, so the array length passed below is 2.
        VIEW_ID_MAP.put(R.id.grid, 1);
    }

    public EpgGridBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, VIEW_ID_MAP));
    }

    private EpgGridBinding(DataBindingComponent component, View view, Object[] bindings) {
        // If the layout has no R.id.grid view, slot 1 stays null and gridView is null too.
        super(component, view, ((InspectableVerticalGridView)bindings[1]));
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind, since no variables or fields feed any view
            // here.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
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
