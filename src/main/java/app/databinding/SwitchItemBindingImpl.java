/*
 * Builds SwitchItemBinding from a view tree that has several roots. mapBindings scans every root
 * into a four-slot array, with the image, text and switch in slots 1 to 3. The first root becomes
 * the binding's root in the superclass, and all roots are tagged afterwards. With no variables, a
 * rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class SwitchItemBindingImpl extends SwitchItemBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.text, 2);
        sViewsWithIds.put(R.id.materialSwitch, 3);
    }
    public SwitchItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View[] roots) {
        // mapBindings() collects views across all the roots. Index 0 still holds the ConstraintLayout.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 4, null, sViewsWithIds));
    }
    private SwitchItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Only roots[0] becomes the root view, so roots must hold at least one view.
        super(bindingComponent, roots[0]
            , (ShapeableImageView) bindings[1]
            , (MaterialSwitch) bindings[3]
            , (MaterialTextView) bindings[2]
        );
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag() tags every root with this binding, where the single-root classes tag only one.
        setRootTag(roots);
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
