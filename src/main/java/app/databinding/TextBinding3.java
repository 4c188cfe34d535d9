/*
 * Binds a layout whose root is itself a single MaterialTextView, with no variables. Construction
 * maps that one view, clears its tag, registers this binding on it and requests a rebind;
 * executeBindings later clears dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class TextBinding3 extends BaseBinding {

    // have we invalidated any values?
    public long dirtyFlags;
    public TextBinding3(DataBindingComponent bindingComponent, View root) {
        // With no id table, mapBindings fills only slot 0, the root text view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
                null, null));
    }
    private TextBinding3(DataBindingComponent bindingComponent, View root,
                         Object[] views) {
        super(bindingComponent, root);
        this.dirtyFlags = -1L;
        ((MaterialTextView) views[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Nonzero means a rebind is still owed; after construction the flag stays 1 until
        // executeBindings runs.
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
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
