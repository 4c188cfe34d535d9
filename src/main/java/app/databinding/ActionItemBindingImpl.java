/*
 * Binds a layout that has five views with ids and no variables to its root view. The constructor
 * has mapBindings fill a six-slot array, with slot 0 the root and slots 1 to 5 taken from
 * sViewsWithIds. It passes only the action button in slot 3 to the superclass and tags the root
 * with this binding. The dirty flag is the only state: invalidateAll sets it and requests a
 * rebind, executeBindings clears it and hasPendingBindings reports it, so a rebind changes no
 * view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class ActionItemBindingImpl extends ButtonBinding2  {

    /**
     * Maps each view id to its slot in the bindings array; the static block fills it once, before
     * any instance is built.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.topDivider, 1);
        sViewsWithIds.put(R.id.body, 2);
        sViewsWithIds.put(R.id.action, 3);
        sViewsWithIds.put(R.id.bottomDivider, 4);
        sViewsWithIds.put(R.id.image, 5);
    }
    public ActionItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ActionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.button.MaterialButton) bindings[3]
        );
        // the other views are only checked for their expected types
        MaterialTextView body = (MaterialTextView) bindings[2];
        MaterialDivider bottomDivider = (MaterialDivider) bindings[4];
        ShapeableImageView image = (ShapeableImageView) bindings[5];
        MaterialDivider topDivider = (MaterialDivider) bindings[1];
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Lets the data binding library find this binding again from the root view, for example
        // through DataBindingUtil.getBinding.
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
        // No variables are declared, so every variable id is refused with false and nothing
        // changes.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
