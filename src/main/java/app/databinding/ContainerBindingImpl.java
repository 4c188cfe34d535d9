/*
 * Binds a layout whose only mapped view is a FragmentContainerView: mapBindings returns a one-slot
 * array, and slot 0 becomes the container field. Dirty state is a single flag guarded by this
 * object's lock, and because there are no variables, executeBindings() only clears it.
 */
package app.databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import com.studio.jplayflix.R;

public final class ContainerBindingImpl extends ContainerBinding {

    public long dirtyFlags = -1;

    public ContainerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // No view-id map is passed, so the container is found only through its layout tag and must
        // sit at index 0.
        super(bindingComponent, root, (FragmentContainerView) mapBindings(bindingComponent, root, 1, null, null)[0]);

        ((FragmentContainerView) container).setTag(null);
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
