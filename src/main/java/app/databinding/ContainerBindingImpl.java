package app.databinding;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import com.studio.jplayflix.R;

/**
 * Binding whose only view is a FragmentContainerView.
 */
public final class ContainerBindingImpl extends ContainerBinding {

    public long dirtyFlags = -1;

    public ContainerBindingImpl(androidx.databinding.c_2 bindingComponent, View root) {
        // One slot and no id map, so slot 0 must be the root itself and is cast to
        // FragmentContainerView.
        super(bindingComponent, root, (FragmentContainerView) q(bindingComponent, root, 1, null, null)[0]);

        ((FragmentContainerView) container).setTag(null);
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
