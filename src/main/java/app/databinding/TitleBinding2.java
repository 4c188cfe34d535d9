/*
 * Binds a layout whose root is a lone MaterialTextView, which is passed to TextFrameBinding. The
 * constructor maps the root, clears a tag through the inherited text field, stores the binding on
 * the root and schedules a rebind. With no variables, executeBindings only resets dirtyFlags.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class TitleBinding2 extends TextFrameBinding {

    // have we invalidated any values?
    public long dirtyFlags;
    public TitleBinding2(DataBindingComponent bindingComponent, View root) {
        // Only slot 0 is filled, because no include list or id table is given.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1,
                null, null));
    }
    private TitleBinding2(DataBindingComponent bindingComponent, View root,
                          Object[] views) {
        super(bindingComponent, root,
                (MaterialTextView) views[0]
        );
        this.dirtyFlags = -1L;
        this.text.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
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
            // Any nonzero value makes hasPendingBindings return true until executeBindings clears
            // it.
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
