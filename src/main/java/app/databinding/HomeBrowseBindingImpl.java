/*
 * Builds the home browse binding, whose layout includes view_home_header as a nested binding at
 * slot 1, alongside three grids and a frame. The nested binding is registered as contained and
 * marked dirty together with this one. It is bound after this binding's flag is cleared and is
 * also checked when pending work is queried. Slot 0 is the FocusOrderConstraintLayout root.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.FocusOrderConstraintLayout;
import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.studio.jplayflix.R;

public final class HomeBrowseBindingImpl extends GridPanelBaseBinding {

    public long dirtyFlags = -1;

    public HomeBrowseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Unlike the bindings without includes, this one passes includeLayouts, so mapBindings
        // creates the header's binding and stores it at slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includeLayouts, viewIdMap));
    }

    private HomeBrowseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (InspectableVerticalGridView) bindings[4], (FrameLayout) bindings[3], (InspectableVerticalGridView) bindings[2], (HeroBannerBaseBinding) bindings[1], (InspectableVerticalGridView) bindings[5]);

        // Link the included header binding back to this binding.
        ViewDataBinding binding = heroBanner;
        // The check skips the link when slot 1 held no binding.
        if (binding != null) {
            setContainedBinding(binding);
        }
        ((FocusOrderConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static final ViewDataBinding.IncludedLayouts includeLayouts;
    public static final SparseIntArray viewIdMap;

    static {
        // The table has six entries, one per slot. Only entry 0 is filled; it lists the includes
        // under the root view at slot 0, which is one layout stored at index 1.
        includeLayouts = new ViewDataBinding.IncludedLayouts(6);
        includeLayouts.layouts[0] = new String[]{"view_home_header"};
        includeLayouts.indexes[0] = new int[]{1};
        includeLayouts.layoutIds[0] = new int[]{R.layout.view_home_header};
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.groups, 2);
        viewIdMap.put(R.id.gridAndRows, 3);
        viewIdMap.put(R.id.grid, 4);
        viewIdMap.put(R.id.rows, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The header's pending bindings run right after this binding's own pass, which has nothing
        // to apply.
        executeBindingsOn(heroBanner);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This binding uses bit value 2 and not 1; the header binding is marked dirty as well,
            // before requestRebind() is called.
            dirtyFlags = 2;
        }
        heroBanner.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the header counts as pending here too, so callers get true while either
        // binding is dirty.
        if (heroBanner.hasPendingBindings()) {
            return true;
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
