/*
 * Concrete binding for the background-and-loading layout. It maps five views by id, gives the two
 * background images and the loading card to BackgroundLoadingBinding, and registers itself on the
 * root. The layout has no variables, so the dirty flag only records whether the first rebind has
 * run.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public final class HostBackgroundBindingImpl extends BackgroundLoadingBinding {
    /**
     * Slot 1 is bg, 2 is blurredBg, 3 is host and 4 is loadingCard, while slot 0 is the root
     * ConstraintLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Any non-zero value means a rebind is pending. Both -1 and 1 count, and only executeBindings
     * brings the flag to 0.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(com.studio.jplayflix.R.id.bg, 1);
        viewIdMap.put(com.studio.jplayflix.R.id.blurredBg, 2);
        viewIdMap.put(com.studio.jplayflix.R.id.host, 3);
        viewIdMap.put(com.studio.jplayflix.R.id.loadingCard, 4);
    }

    public HostBackgroundBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIdMap));
    }

    private HostBackgroundBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] objs) {
        super(component, view, (AppCompatImageView) objs[1], (AppCompatImageView) objs[2], (MaterialCardView) objs[4]);
        // the host has no field of its own but is still type-checked
        FrameLayout host = (FrameLayout) objs[3];
        ((ConstraintLayout) objs[0]).setTag(null);
        view.setTag(com.studio.jplayflix.R.id.dataBinding, this);
        // Schedules the first rebind. Until it runs, hasPendingBindings returns true.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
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
