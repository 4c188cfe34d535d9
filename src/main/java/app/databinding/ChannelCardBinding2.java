/*
 * Binds a card layout with a ConstraintLayout root. The constructor walks the tree into a
 * seven-slot array and passes only the root to the superclass. It then tags the view with this
 * binding and starts the dirty-flag cycle, which executeBindings ends by clearing the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.studio.jplayflix.R;

public final class ChannelCardBinding2 extends BaseCardBinding {
    public static final SparseIntArray VIEW_ID_MAP;
    public long mDirtyFlags;

    static {
        // Ids take slots 1 to 6 because slot 0 is the root, giving the array length of 7 used
        // below.
        VIEW_ID_MAP = new SparseIntArray();
        VIEW_ID_MAP.put(R.id.bigChannelCard, 1);
        VIEW_ID_MAP.put(R.id.backgroundNameText, 2);
        VIEW_ID_MAP.put(R.id.epgSrc, 3);
        VIEW_ID_MAP.put(R.id.logo, 4);
        VIEW_ID_MAP.put(R.id.progress, 5);
        VIEW_ID_MAP.put(R.id.subtitle, 6);
    }

    public ChannelCardBinding2(DataBindingComponent component, View view) {
        // Only index 0 is read here, so the cast to ConstraintLayout fixes the required root type
        // of the layout.
        super(component, view, ((ConstraintLayout)ViewDataBinding.mapBindings(component, view, 7, null, VIEW_ID_MAP)[0]));
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)root).setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        // A value of 1 is enough because no variables share the flag word; hasPendingBindings
        // reports true until executeBindings resets it to 0.
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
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
