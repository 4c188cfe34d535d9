/*
 * Builds PickerDialogBinding from a five-slot array that mapBindings fills. Slot 0 is the root
 * ConstraintLayout, and slots 1 to 4 come from the ids in sViewsWithIds. The constructor tags the
 * root, marks the binding dirty and requests a rebind. That rebind only clears the flag, because
 * no variables exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.PickerButton;
import com.google.android.material.button.MaterialButton;
import com.studio.jplayflix.R;

public final class PickerDialogBindingImpl extends PickerDialogBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.day, 1);
        sViewsWithIds.put(R.id.hour, 2);
        sViewsWithIds.put(R.id.duration, 3);
        sViewsWithIds.put(R.id.submit, 4);
    }
    public PickerDialogBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private PickerDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order. Day is slot 1, hour slot 2 and duration slot 3,
        // so the second argument takes slot 3 and the third takes slot 2. Both are PickerButton,
        // so swapping them would still compile and cast, and would only put hour's button in the
        // duration field.
        super(bindingComponent, root
            , (PickerButton) bindings[1]
            , (PickerButton) bindings[3]
            , (PickerButton) bindings[2]
            , (MaterialButton) bindings[4]
        );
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
