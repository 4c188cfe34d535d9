/*
 * Binds a MaterialCardView root holding one text view, which is handed to TextOnlyBindingBase as
 * its textView. Construction maps the two views, clears the card's tag, registers the binding on
 * the root and requests a rebind. executeBindings only clears the pending flag, because the layout
 * declares no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardTextBinding2 extends TextOnlyBindingBase {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // Only the text view is looked up by id, into slot 1; mapBindings puts the root card in
        // slot 0.
        VIEW_IDS.put(com.studio.jplayflix.R.id.text, 1);
    }
    // have we invalidated any values?
    public long dirtyFlags;
    public CardTextBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2,
                null, VIEW_IDS));
    }
    private CardTextBinding2(DataBindingComponent bindingComponent, View root,
                             Object[] views) {
        super(bindingComponent, root,
                (MaterialTextView) views[1]
        );
        this.dirtyFlags = -1L;
        ((MaterialCardView) views[0]).setTag(null);
        root.setTag(com.studio.jplayflix.R.id.dataBinding, this);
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
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false tells the caller the variable id was not accepted, since this layout has
        // none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
