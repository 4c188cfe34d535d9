package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.FocusOrderConstraintLayout;
import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.studio.jplayflix.R;

/**
 * Grid panel binding that contains an included header binding, so flag changes and dirty checks
 * are passed on to that child.
 */
public final class HomeBrowseBindingImpl extends GridPanelBaseBinding {

    public long dirtyFlags = -1;

    public HomeBrowseBindingImpl(androidx.databinding.c_2 bindingComponent, View root) {
        // Slot 1 holds the included header binding and not a View, which is why includeLayouts is
        // passed as well as viewIdMap.
        this(bindingComponent, root, q(bindingComponent, root, 6, includeLayouts, viewIdMap));
    }

    private HomeBrowseBindingImpl(androidx.databinding.c_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (InspectableVerticalGridView) bindings[4], (FrameLayout) bindings[3], (InspectableVerticalGridView) bindings[2], (HeroBannerBaseBinding) bindings[1], (InspectableVerticalGridView) bindings[5]);

        // Link the included header binding back to this binding.
        ViewDataBinding binding = rootIndex;
        if (binding != null) {
            // When the parent is set, the child can refer back to this binding.
            binding.K = this;
        }
        ((FocusOrderConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        o();
    }

    public static final ViewDataBinding.c_2 includeLayouts;
    public static final SparseIntArray viewIdMap;

    static {
        // The table is sized to the full slot count of 6, but only row 0 is filled, because the
        // include is a direct child of the root in slot 0.
        includeLayouts = new ViewDataBinding.c_2(6);
        includeLayouts.a[0] = new String[]{"view_home_header"};
        // The header is placed in slot 1, which is the slot the constructor casts to
        // HeroBannerBaseBinding.
        includeLayouts.b[0] = new int[]{1};
        includeLayouts.c[0] = new int[]{R.layout.view_home_header};
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.groups, 2);
        viewIdMap.put(R.id.gridAndRows, 3);
        viewIdMap.put(R.id.grid, 4);
        viewIdMap.put(R.id.rows, 5);
    }

    @Override
    public final void h() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The child is reset after this binding's own flag is cleared.
        rootIndex.i();
    }

    @Override
    public final void o() {
        synchronized (this) {
            // This binding uses bit value 2 and not 1; the header binding is marked dirty as well,
            // before s() is called.
            dirtyFlags = 2;
        }
        rootIndex.o();
        s();
    }

    @Override
    public final boolean m() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The layout counts as dirty when either this binding or the included header binding is
        // dirty.
        if (rootIndex.m()) {
            return true;
        }
        return false;
    }
}
