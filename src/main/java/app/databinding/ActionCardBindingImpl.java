/*
 * Builds the action card binding from an inflated view tree: mapBindings fills a five-slot array,
 * viewIdMap places the title, subtitle and button by id, and the private constructor hands those
 * slots to the superclass. The layout has no variables or observable fields, so rebinding only
 * sets and clears one dirty flag under this object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class ActionCardBindingImpl extends ActionCardBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll() call then overwrites it with 1.
     */
    public long dirtyFlags = -1;

    public ActionCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private ActionCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[4], (MaterialTextView) bindings[3], (MaterialTextView) bindings[2]);

        LinearLayoutCompat cards = (LinearLayoutCompat) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding under the dataBinding tag key on the root, where
        // DataBindingUtil.getBinding() can find it later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Slot numbers here must match the array indexes cast in the private constructor; for
        // example, R.id.title maps to 2, which becomes titleText.
        viewIdMap.put(R.id.cards, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.subtitle, 3);
        viewIdMap.put(R.id.action, 4);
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
