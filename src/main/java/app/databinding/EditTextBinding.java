/*
 * Binds a layout whose root is a TextInputLayout. The root from slot 0 of a two-slot mapping goes
 * to the superclass, and the binding then only tracks a dirty flag that executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.studio.jplayflix.R;

public final class EditTextBinding extends ContainerBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    public long mDirtyFlags;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        // The edit text id takes slot 1, which is why mapBindings is asked for two slots.
        VIEW_ID_MAP.put(R.id.editText, 1);
    }

    public EditTextBinding(DataBindingComponent component, View view) {
        super(component, view, ((TextInputLayout)ViewDataBinding.mapBindings(component, view, 2, null, VIEW_ID_MAP)[0]));
        // The int literal -1 widens to the long -1L, the same all-bits-set value the other
        // bindings use.
        this.mDirtyFlags = -1;
        ((TextInputLayout)this.container).setTag(null);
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
            // The int 1 widens to 1L in the same way; requestRebind below runs after the lock is
            // released.
            this.mDirtyFlags = 1;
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
