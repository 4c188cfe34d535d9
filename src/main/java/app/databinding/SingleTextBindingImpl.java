/*
 * Binds a layout whose root is itself the text view, so no id map is needed. It registers on the
 * root and tracks only a pending-rebind flag, since the layout has no variables.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class SingleTextBindingImpl extends SingleTextBinding  {
    public long dirtyFlags = -1;

    public SingleTextBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        // With one slot and no id map, slot 0 is the root, which this cast requires to be a
        // MaterialTextView.
        super(component, view, (MaterialTextView) ViewDataBinding.mapBindings(component, view, 1, null, null)[0]);
        // Here text is the root, so this clears the root's plain tag.
        text.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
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
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
