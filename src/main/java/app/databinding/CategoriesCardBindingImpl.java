package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.scenes.vod_list.CategoriesBackgroundView;
import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

/**
 * Fills CategoriesGridBinding from a six-slot array that mapBindings builds. Slot 0 is the root
 * ConstraintLayout, and slots 1 to 5 come from the ids in sViewsWithIds: two
 * InspectableVerticalGridView instances, a CategoriesBackgroundView, an image and a title. The
 * superclass arguments are not in slot order. For example, the arrow image in slot 2 goes first
 * and the cards grid in slot 1 goes third. The binding holds no variables, and its one dirty flag
 * is set by invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
public final class CategoriesCardBindingImpl extends CategoriesGridBinding  {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.cards, 1);
        sViewsWithIds.put(R.id.arrow, 2);
        sViewsWithIds.put(R.id.title, 3);
        sViewsWithIds.put(R.id.blurView, 4);
        sViewsWithIds.put(R.id.categories, 5);
    }
    public CategoriesCardBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private CategoriesCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ShapeableImageView) bindings[2]
            , (CategoriesBackgroundView) bindings[4]
            , (InspectableVerticalGridView) bindings[1]
            , (InspectableVerticalGridView) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (MaterialTextView) bindings[3]
        );
        dirtyFlags = -1L;
        // Clears the plain tag of the superclass field layoutVersion. The binding is stored on the
        // next line under its own key, R.id.dataBinding, so the two tags do not collide.
        this.layoutVersion.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // invalidateAll() then narrows the flags to the single bit this layout uses and asks for a rebind.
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
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is refused, so a caller that sets a variable gets false and no view
        // changes.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so a field change never triggers a rebind.
        return false;
    }
}
