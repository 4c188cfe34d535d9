/*
 * Binds a ConstraintLayout root that holds a card with an image and a text view, and exposes the
 * image and text through the base class. The views are located by id and handed to the base
 * constructor. The binding then registers itself on the root and schedules one rebind. There are
 * no variables, so binding only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardImageTextBinding extends ImageTextBindingBase {

    /**
     * Maps view ids to slots in the array from mapBindings: card to 1, img to 2 and text to 3,
     * with the root in slot 0.
     */
    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.studio.jplayflix.R.id.card, 1);
        VIEW_IDS.put(com.studio.jplayflix.R.id.img, 2);
        VIEW_IDS.put(com.studio.jplayflix.R.id.text, 3);
    }
    // have we invalidated any values?
    public long dirtyFlags;
    public CardImageTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4,
                null, VIEW_IDS));
    }
    private CardImageTextBinding(DataBindingComponent bindingComponent, View root,
                                 Object[] views) {
        // The base takes the root first and the component last, unlike the argument order of the
        // other bindings here.
        super(root,
                (AppCompatImageView) views[2]
                , (MaterialTextView) views[3]
                , bindingComponent);
        this.dirtyFlags = -1L;
        MaterialCardView card = (MaterialCardView) views[1];
        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(com.studio.jplayflix.R.id.dataBinding, this);
        // Sets dirtyFlags to 1 and posts a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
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
