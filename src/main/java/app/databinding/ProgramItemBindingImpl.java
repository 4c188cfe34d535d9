/*
 * Builds ProgramItemBinding from a six-slot array that mapBindings fills. Slot 0 is the root
 * ConstraintLayout, and slots 1 to 5 come from the img, title, description, grid and noSource ids.
 * The constructor tags the root with this binding and requests a first rebind. With no variables,
 * every rebind only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class ProgramItemBindingImpl extends ProgramItemBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.description, 3);
        sViewsWithIds.put(R.id.grid, 4);
        sViewsWithIds.put(R.id.noSource, 5);
    }
    public ProgramItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ProgramItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument list is not in slot order. The superclass takes description from slot 3,
        // grid from slot 4, image from slot 1 (the view with id img), noSource from slot 5 and
        // title from slot 2.
        super(bindingComponent, root
            , (MaterialTextView) bindings[3]
            , (InspectableVerticalGridView) bindings[4]
            , (ShapeableImageView) bindings[1]
            , (MaterialTextView) bindings[5]
            , (MaterialTextView) bindings[2]
        );
        dirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        // Schedules a later rebind, which reaches executeBindings and clears the flag set just
        // above.
        requestRebind();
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
