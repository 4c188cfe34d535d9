/*
 * Binds a layout whose root holds an included view_home_header layout and a rows grid. mapBindings
 * uses sIncludes to create the header's own binding in slot 1 and sViewsWithIds to put the rows
 * grid in slot 2. The constructor registers the header as a contained binding. Each of the three
 * rebind methods also acts on the header, so invalidating, checking or executing this binding
 * covers the header too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.studio.jplayflix.R;

public final class HomeRowsBindingImpl extends HomeRowsBinding  {

    /**
     * Sized for three slots. Entry 0 lists the includes found under the view in slot 0, the root.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        // the header layout is included at index 1
        sIncludes.layouts[0] = new String[] {"view_home_header"};
        sIncludes.indexes[0] = new int[] {1};
        sIncludes.layoutIds[0] = new int[] {R.layout.view_home_header};
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rows, 2);
    }
    public HomeRowsBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private HomeRowsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (HeroBannerBaseBinding) bindings[1]
            , (InspectableVerticalGridView) bindings[2]
        );
        dirtyFlags = -1L;
        final Object childBinding1 = bindings[1];
        // Registers the included header so that its rebind requests go through this binding. The
        // null check skips this step when slot 1 is empty.
        if (childBinding1 != null) {
            setContainedBinding((ViewDataBinding) childBinding1);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L;
        }
        // The header runs its own bindings after this binding's flag is cleared, outside the lock.
        header.executePendingBindings();
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The header is checked outside this binding's lock, so its own locking is not nested
        // inside this one.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        // The header is invalidated before requestRebind(), so both rebind in the same pass.
        header.invalidateAll();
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
