package app.databinding;

import android.view.View;

import com.solsanor.iptv.ui.InspectableHorizontalGridView;
import com.studio.jplayflix.R;

/**
 * Binding whose single slot is the horizontal grid that is also the root.
 */
public final class HorizontalGridBindingImpl extends HorizontalGridBinding {

    public long dirtyFlags = -1;

    public HorizontalGridBindingImpl(androidx.databinding.c_2 bindingComponent, View root) {
        // One slot and no id map, so slot 0 is the root view cast to the grid type.
        super(bindingComponent, root, (InspectableHorizontalGridView) q(bindingComponent, root, 1, null, null)[0]);

        // Clears the grid's own tag before the root tag is set to this binding.
        horizontalGrid.setTag(null);
        root.setTag(R.id.dataBinding, this);
        o();
    }

    @Override
    public final void h() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final void o() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        s();
    }

    @Override
    public final boolean m() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
