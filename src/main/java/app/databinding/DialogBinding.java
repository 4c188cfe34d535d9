/*
 * Binds a ConstraintLayout root with a title, a body text and a row holding two buttons. Views are
 * gathered by id into a six-slot array, and four of them go to the base class. The binding then
 * registers itself on the root and requests a rebind. Since no variables are declared,
 * executeBindings has no view updates to apply and only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogBinding extends DialogButtonsBindingBase {

    public static final SparseIntArray VIEW_IDS;

    static {
        // title 1, text 2, buttons 3, replay 4, cancel 5; mapBindings places the root at 0.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.studio.jplayflix.R.id.title, 1);
        VIEW_IDS.put(com.studio.jplayflix.R.id.text, 2);
        VIEW_IDS.put(com.studio.jplayflix.R.id.buttons, 3);
        VIEW_IDS.put(com.studio.jplayflix.R.id.replay, 4);
        VIEW_IDS.put(com.studio.jplayflix.R.id.cancel, 5);
    }
    // have we invalidated any values?
    public long dirtyFlags;
    public DialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                null, VIEW_IDS));
    }
    private DialogBinding(DataBindingComponent bindingComponent, View root,
                          Object[] views) {
        // Arguments run cancel (5), replay (4), text (2), title (1), the reverse of the table
        // order. The two buttons share a type, so swapping them would compile yet put each button
        // in the other's field.
        super(bindingComponent, root,
                (MaterialButton) views[5]
                , (MaterialButton) views[4]
                , (MaterialTextView) views[2]
                , (MaterialTextView) views[1]
        );
        this.dirtyFlags = -1L;
        LinearLayoutCompat mboundView1 = (LinearLayoutCompat) views[3];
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
