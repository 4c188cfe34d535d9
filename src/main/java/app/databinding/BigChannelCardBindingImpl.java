/*
 * Binds a channel card layout by mapping its views by id and passing a text view, an image view
 * and the root ConstraintLayout to IconRowBinding. With no variables or observable fields,
 * executeBindings has nothing to write, and the dirty flag only marks a pending first rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class BigChannelCardBindingImpl extends IconRowBinding {

    /**
     * Slot 1 is bigChannelCard, slot 2 is backgroundName and slot 3 is epgSrc. mapBindings is
     * asked for 4 slots so that slot 0 can hold the root.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.bigChannelCard, 1);
        viewIdMap.put(R.id.backgroundName, 2);
        viewIdMap.put(R.id.epgSrc, 3);
    }

    public BigChannelCardBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null,viewIdMap));
    }
    private BigChannelCardBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] objs) {
        super(component, view,
                (MaterialTextView) objs[2],
                (AppCompatImageView) objs[3],
                (ConstraintLayout) objs[0]);
        // the card has no field of its own but is still type-checked
        MaterialCardView bigChannelCard = (MaterialCardView) objs[1];
        // Clears the root's plain tag after mapping. The binding itself is kept under the
        // dataBinding tag key on the next line, which is the key DataBindingUtil.getBinding reads.
        rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    public long dirtyFlags = -1L;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
