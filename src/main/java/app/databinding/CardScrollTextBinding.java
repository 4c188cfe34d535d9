/*
 * Binds a ConstraintLayout root containing a card whose ScrollView wraps a text view, and passes
 * the card, scroll view and text to the base class. Construction maps the views by id, clears the
 * root tag, stores this binding on the root under R.id.dataBinding and schedules a rebind. With no
 * variables or observed fields, executeBindings only marks the binding clean.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardScrollTextBinding extends CardScrollTextBindingBase {

    /**
     * Id-to-slot table for mapBindings: card goes to slot 1, scroll to 2 and text to 3, so the
     * array needs four entries counting root slot 0.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.studio.jplayflix.R.id.card, 1);
        VIEW_IDS.put(com.studio.jplayflix.R.id.scroll, 2);
        VIEW_IDS.put(com.studio.jplayflix.R.id.text, 3);
    }
    // have we invalidated any values?
    public long dirtyFlags;
    public CardScrollTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                null, VIEW_IDS));
    }
    private CardScrollTextBinding(DataBindingComponent bindingComponent, View root,
                                  Object[] views) {
        super(bindingComponent, root,
                (MaterialCardView) views[1]
                , (ScrollView) views[2]
                , (MaterialTextView) views[3]
        );
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
        // Lets the binding be looked up again from its root view through the dataBinding tag.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
