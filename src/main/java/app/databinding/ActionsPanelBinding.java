/*
 * Binds a panel layout to its child views with no data variables. The public constructor walks the
 * view tree once into a nine-slot array. The private one hands six of those views to the
 * superclass and marks the binding dirty. After that the flag methods only set, test and clear
 * mDirtyFlags under the object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.solsanor.iptv.ui.views.SimpleActionCard;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class ActionsPanelBinding extends CardGridBindingBase {
    /**
     * Maps each child view id to its slot in the bindings array; slot 0 is kept for the root, so
     * the ids take 1 to 8 and the array needs 9 entries.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Starts at -1, is set to 1 by invalidateAll and back to 0 by executeBindings; any non-zero
     * value means a rebind is pending.
     */
    public long mDirtyFlags;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.actions, 1);
        VIEW_ID_MAP.put(R.id.title, 2);
        VIEW_ID_MAP.put(R.id.delete, 3);
        VIEW_ID_MAP.put(R.id.edit, 4);
        VIEW_ID_MAP.put(R.id.sort, 5);
        VIEW_ID_MAP.put(R.id.addManyChannels, 6);
        VIEW_ID_MAP.put(R.id.title2, 7);
        VIEW_ID_MAP.put(R.id.otherSources, 8);
    }

    public ActionsPanelBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, VIEW_ID_MAP));
    }

    private ActionsPanelBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot numbers follow VIEW_ID_MAP, so bindings[6] is the R.id.addManyChannels view and
        // bindings[2] the R.id.title view.
        super(component, view, ((SimpleActionCard)bindings[6]), ((SimpleActionCard)bindings[3]), ((SimpleActionCard)bindings[4]), ((InspectableVerticalGridView)bindings[8]), ((SimpleActionCard)bindings[5]), ((MaterialTextView)bindings[2]));
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        // The root's plain tag was just reset to null; this stores the binding under the separate
        // key R.id.dataBinding so it can be found again from the view.
        view.setTag(R.id.dataBinding, this);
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
        // requestRebind runs only after the lock is released.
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
