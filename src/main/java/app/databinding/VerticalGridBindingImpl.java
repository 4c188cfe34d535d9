/*
 * Binds a layout whose only mapped view is a vertical grid at slot 0 of a one-slot array, found
 * through its layout tag because no id map is given. The constructor clears the grid's tag, stores
 * the binding on the root and then marks it dirty. The lock-guarded flag is cleared by
 * executeBindings(), which has nothing else to apply.
 */
package app.databinding;

import android.view.View;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.studio.jplayflix.R;

public final class VerticalGridBindingImpl extends VerticalGridBinding2 {

    public long dirtyFlags = -1;

    public VerticalGridBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, (InspectableVerticalGridView) mapBindings(bindingComponent, root, 1, null, null)[0]);

        verticalGrid.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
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
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
