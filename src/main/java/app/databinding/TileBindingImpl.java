package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

/**
 * Binding built from an array of root views, not a single root view.
 */
public final class TileBindingImpl extends CardInfoBaseBinding {

    public long dirtyFlags = -1;

    public TileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root) {
        // mapBindings() takes the root array in place of a single view and receives no include table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    private TileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // Only root[0] is handed to the superclass as the root view; the other views reach the
        // binding through setRootTag().
        super(bindingComponent, root[0], (ShapeableImageView) bindings[1], (MaterialTextView) bindings[2], (MaterialTextView) bindings[3], (MaterialTextView) bindings[4]);

        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag() gets the whole root array, while the tag call used by the single-root bindings is
        // not made here.
        setRootTag(root);
        invalidateAll();
    }

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.img, 1);
        viewIdMap.put(R.id.line1, 2);
        viewIdMap.put(R.id.line2, 3);
        // The slot indexes 1 to 4 must match the order of the casts in the constructor.
        viewIdMap.put(R.id.source, 4);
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
