/*
 * Binds a text card layout built from an array of root views. It maps the image, the card, the
 * letter and two texts by id, passes them to TextCardBinding and tags every root with itself. With
 * no variables, each rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class TextCardImageBindingImpl extends TextCardBinding {
    /**
     * Slots 1 to 5 hold img, textCard, letter, text and text2. 6 slots are requested so that slot
     * 0 can hold the root ConstraintLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(com.studio.jplayflix.R.id.img, 1);
        viewIdMap.put(com.studio.jplayflix.R.id.textCard, 2);
        viewIdMap.put(com.studio.jplayflix.R.id.letter, 3);
        viewIdMap.put(com.studio.jplayflix.R.id.text, 4);
        viewIdMap.put(com.studio.jplayflix.R.id.text2, 5);
    }

    public TextCardImageBindingImpl(androidx.databinding.DataBindingComponent component, View[] views) {
        this(component, views, ViewDataBinding.mapBindings(component, views, 6, null, viewIdMap));
    }

    private TextCardImageBindingImpl(androidx.databinding.DataBindingComponent component, View[] views, Object[] objs) {
        // The superclass order is image, letter, text, text2, card, so the slots go 1, 3, 4, 5, 2.
        // Only views[0] is passed up as the root.
        super(component, views[0], (ShapeableImageView) objs[1], (MaterialTextView) objs[3], (MaterialTextView) objs[4], (MaterialTextView) objs[5], (MaterialCardView) objs[2]);
        ((ConstraintLayout) objs[0]).setTag(null);
        // Tags every root in the array, not only views[0], so a binding lookup from any root
        // succeeds.
        setRootTag(views);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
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
