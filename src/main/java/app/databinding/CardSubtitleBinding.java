/*
 * Binds a card layout with an image, a title and a subtitle under a ConstraintLayout root. Views
 * are fetched by id into a five-slot array, cast and passed to the base class. The constructor
 * then tags the root with this binding and calls invalidateAll. No variables or observable fields
 * exist, so binding work is limited to the dirtyFlags bookkeeping.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class CardSubtitleBinding extends ArrowCardBindingBase {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.studio.jplayflix.R.id.card, 1);
        VIEW_IDS.put(com.studio.jplayflix.R.id.img, 2);
        VIEW_IDS.put(com.studio.jplayflix.R.id.title, 3);
        VIEW_IDS.put(com.studio.jplayflix.R.id.subtitle, 4);
    }
    // have we invalidated any values?
    public long dirtyFlags;
    public CardSubtitleBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5,
                null, VIEW_IDS));
    }
    private CardSubtitleBinding(DataBindingComponent bindingComponent, View root,
                                Object[] views) {
        // Slot 4 (subtitle id) is passed before slot 3 (title id), so the base constructor's
        // parameter order, not the table order, decides which text view fills which field.
        super(bindingComponent, root,
                (MaterialCardView) views[1]
                , (AppCompatImageView) views[2]
                , (MaterialTextView) views[4]
                , (MaterialTextView) views[3]
        );
        // Stays all-set until executeBindings() clears it after binding.
        this.dirtyFlags = -1L;
        ((ConstraintLayout) views[0]).setTag(null);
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
            // Overwrites the -1 set in the constructor with 1; any nonzero value counts as
            // pending.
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
