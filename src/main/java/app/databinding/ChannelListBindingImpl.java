package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

/**
 * Binding for a layout with two vertical grids, two labels and a divider, none of them bound to
 * data, so a single dirty bit is enough.
 */
public final class ChannelListBindingImpl extends ListPanelBaseBinding {

    public long dirtyFlags = -1;

    public ChannelListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots: slot 0 is the root layout and slots 1 to 5 come from viewIdMap; an include
        // table of null means no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewIdMap));
    }

    private ChannelListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The subtitles grid is in slot 2 but is passed as the last argument, after the labels in
        // slots 3 and 4.
        super(bindingComponent, root, (InspectableVerticalGridView) bindings[1], (View) bindings[5], (MaterialTextView) bindings[3], (MaterialTextView) bindings[4], (InspectableVerticalGridView) bindings[2]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks the binding dirty right away so the first pass runs.
        invalidateAll();
    }

    /**
     * Maps view ids to slot indexes in the bindings array; slot 0 is kept for the root, so
     * numbering starts at 1.
     */
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.audios, 1);
        viewIdMap.put(R.id.subtitles, 2);
        viewIdMap.put(R.id.leftLabel, 3);
        viewIdMap.put(R.id.rightLabel, 4);
        viewIdMap.put(R.id.divider, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the flag under this object's lock so it cannot race with invalidateAll() or hasPendingBindings() on
            // another thread.
            dirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The single flag bit means "needs binding"; requestRebind() is called after the lock is released.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // The flag is read under the same lock that executeBindings() and invalidateAll() use to write it.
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
