/*
 * Binds a FrameLayout holding one text view. It maps the text by id, passes it to TextFrameBinding
 * and registers on the root, keeping only a pending-rebind flag since no variables exist.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class TextFrameBindingImpl extends TextFrameBinding {

    /**
     * Only the text view has an id entry, in slot 1. 2 slots are requested so that slot 0 can hold
     * the root FrameLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.text, 1);
    }

    public TextFrameBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 2, null, viewIdMap));
    }
    private TextFrameBindingImpl(DataBindingComponent component, View view, Object[] objs) {
        super(component, view, (MaterialTextView) objs[1]);
        ((FrameLayout) objs[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    /**
     * Although it is declared after the methods, the field is set to -1 before the constructor
     * body runs. invalidateAll then sets it to 1, and executeBindings resets it to 0.
     */
    public long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
