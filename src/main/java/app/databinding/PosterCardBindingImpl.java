/*
 * Builds the poster card binding from a five-slot array. The root ConstraintLayout is at slot 0,
 * found by its layout tag, and the card, title, cover and text sit at slots 1 to 4 via viewIdMap.
 * The private constructor hands each slot to the superclass, which keeps them as fields. With no
 * variables, binding work consists only of setting and clearing one flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class PosterCardBindingImpl extends PosterCardBinding {

    public long dirtyFlags = -1;

    public PosterCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private PosterCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass signature rather than slot order: cover is slot 3, card
        // is 1, root is 0, text is 4 and title is 2.
        super(bindingComponent, root, (AppCompatImageView) bindings[3], (MaterialCardView) bindings[1], (ConstraintLayout) bindings[0], (MaterialTextView) bindings[4], (MaterialTextView) bindings[2]);

        // this.root refers to the ConstraintLayout field, while the bare root on the next line is
        // the constructor's View parameter; the two lines use different variables.
        this.root.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.root, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.cover, 3);
        viewIdMap.put(R.id.text, 4);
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
