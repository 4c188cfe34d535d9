/*
 * Concrete binding for the image-and-title card. It maps the inflated views by id, passes the
 * card, image and title to CardImageTitleBinding, and tags the root with itself. No variables
 * exist, so each rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class CardImageTitleBindingImpl extends CardImageTitleBinding {

    /**
     * Slots 1 to 3 hold card, img and title. Slot 0 holds the root ConstraintLayout, which is why
     * 4 slots are requested.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        viewIdMap.put(R.id.card, 1);
        viewIdMap.put(R.id.img, 2);
        viewIdMap.put(R.id.title, 3);
    }

    public CardImageTitleBindingImpl(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIdMap));
    }
    private CardImageTitleBindingImpl(DataBindingComponent component, View view, Object[] objs) {
        // The superclass takes the view first and the component last, with the image (slot 2)
        // before the card (slot 1). Swapping these casts would throw ClassCastException at
        // construction.
        super(view,
                (AppCompatImageView) objs[2],
                (MaterialCardView) objs[1],
                (MaterialTextView) objs[3],
                component);
        ((ConstraintLayout) objs[0]).setTag(null);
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
