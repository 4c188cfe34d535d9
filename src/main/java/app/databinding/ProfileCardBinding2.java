/*
 * Binds a ConstraintLayout root with an image, a name, a subtitle, a bio and a barrier. Views are
 * mapped by id into a six-slot array and passed to ProfileBindingBase. The binding then stores
 * itself on the root and schedules a rebind. No variables are declared, so executeBindings does
 * nothing but clear dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;

public final class ProfileCardBinding2 extends ProfileBindingBase {

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        // name 1, subtitle 2, bio 3, barrier 4, img 5; the root is slot 0.
        VIEW_IDS.put(com.studio.jplayflix.R.id.name, 1);
        VIEW_IDS.put(com.studio.jplayflix.R.id.subtitle, 2);
        VIEW_IDS.put(com.studio.jplayflix.R.id.bio, 3);
        VIEW_IDS.put(com.studio.jplayflix.R.id.barrier, 4);
        VIEW_IDS.put(com.studio.jplayflix.R.id.img, 5);
    }
    // have we invalidated any values?
    public long dirtyFlags;
    public ProfileCardBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                null, VIEW_IDS));
    }
    private ProfileCardBinding2(DataBindingComponent bindingComponent, View root,
                                Object[] views) {
        // The slots are passed in the order 3, 5, 1, 2, and the base constructor's parameter order
        // decides which field each text view fills.
        super(bindingComponent, root,
                (MaterialTextView) views[3]
                , (ShapeableImageView) views[5]
                , (MaterialTextView) views[1]
                , (MaterialTextView) views[2]
        );
        this.dirtyFlags = -1L;
        // The cast throws ClassCastException if the barrier id holds another view type.
        Barrier barrier = (Barrier) views[4];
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
