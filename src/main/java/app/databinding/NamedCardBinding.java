/*
 * Binds the named card layout to TextCardBaseBinding. mapBindings collects five slots, and the
 * constructor passes the card (slot 1), image (slot 3), name (slot 4) and text (slot 2) to the
 * base in its argument order. It then clears the slot 0 group's tag, tags the root with this
 * binding and schedules a first bind pass. TextCardBaseBinding.inflate builds instances of this
 * class directly.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class NamedCardBinding extends TextCardBaseBinding {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        // R.id.name in slot 4 becomes titleText and R.id.text in slot 2 becomes textView, so both
        // MaterialTextViews must keep these ids.
        viewIdIndex.put(R.id.card, 1);
        viewIdIndex.put(R.id.text, 2);
        viewIdIndex.put(R.id.img, 3);
        viewIdIndex.put(R.id.name, 4);
    }

    public long dirtyFlags = -1;

    public NamedCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndex));
    }

    private NamedCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialCardView) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (MaterialTextView) bindings[4]
            , (MaterialTextView) bindings[2]);
        ConstraintLayout group = (ConstraintLayout) bindings[0];
        group.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until invalidateAll runs again.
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
