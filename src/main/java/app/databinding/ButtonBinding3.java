/*
 * Wraps a layout whose root view is itself a MaterialButton. The constructor maps that single
 * view, passes it to the superclass and requests a rebind, after which the dirty flag only goes
 * from 1 to 0, since no variables or observed fields exist.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.studio.jplayflix.R;

public final class ButtonBinding3 extends ActionButtonBaseBinding {
    public long mDirtyFlags;

    public ButtonBinding3(DataBindingComponent component, View view) {
        // With one slot and no id map, mapBindings fills only index 0 with the root, which must be
        // a MaterialButton or the cast throws.
        super(component, view, ((MaterialButton)ViewDataBinding.mapBindings(component, view, 1, null, null)[0]));
        this.mDirtyFlags = -1L;
        button.setTag(null);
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
