/*
 * Fills CardTextsBinding from a three-slot array that mapBindings builds. The root
 * MaterialCardView is slot 0, and the text and trailing views are slots 1 and 2. The root is also
 * passed to the superclass as a view argument, not only as the root. The constructor marks the
 * binding dirty and requests a rebind, which only clears the flag because there are no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class TrailingTextItemBindingImpl extends CardTextsBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.text, 1);
        sViewsWithIds.put(R.id.trailing, 2);
    }
    public TrailingTextItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private TrailingTextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialCardView) bindings[0]
            , (MaterialTextView) bindings[1]
            , (MaterialTextView) bindings[2]
        );
        dirtyFlags = -1L;
        // Clears the plain tag through the superclass field card. The binding is stored on the
        // root under the separate key R.id.dataBinding, so clearing this tag does not remove it.
        this.card.setTag(null);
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
