/*
 * Binds a layout holding one InspectableVerticalGridView under a ConstraintLayout root. Mapping
 * fills a two-slot array, and the grid at slot 1 goes to the superclass. The flag methods mark and
 * clear a pending rebind without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;

public final class ChannelGridBinding extends GridBindingBase {
    public static final SparseIntArray VIEW_ID_MAP;
    public long mDirtyFlags;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        // The grid id gets slot 1, leaving slot 0 for the root; R is written out in full here
        // rather than imported.
        VIEW_ID_MAP.put(com.studio.jplayflix.R.id.grid, 1);
    }

    public ChannelGridBinding(DataBindingComponent component, View view) {
        // The three-argument constructor lets the mapped array be read twice, once for the grid
        // and once for the root, after a single tree walk.
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, VIEW_ID_MAP));
    }

    private ChannelGridBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, ((InspectableVerticalGridView)bindings[1]));
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        view.setTag(com.studio.jplayflix.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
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
        // No layout variables exist, so every variableId is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
