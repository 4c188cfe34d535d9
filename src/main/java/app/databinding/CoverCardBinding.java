/*
 * Binds the cover card layout onto OutlinedTitleCardBaseBinding, whose four view fields come from
 * slots taken out of table order. The constructor collects five slots and passes the card (slot
 * 2), cover image (slot 4), outline text (slot 1) and title (slot 3) to the base. It then clears
 * the slot 0 group's tag and tags the root. No variables are declared, so binding only toggles the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.OutlineTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class CoverCardBinding extends OutlinedTitleCardBaseBinding {

    /**
     * R.id.text2 lands in slot 1 and is cast to OutlineTextView, so the layout view with that id
     * must be of that type, or construction throws ClassCastException.
     */
    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        viewIdIndex.put(R.id.text2, 1);
        viewIdIndex.put(R.id.cardZer, 2);
        viewIdIndex.put(R.id.title, 3);
        viewIdIndex.put(R.id.cover, 4);
    }

    public long dirtyFlags = -1;

    public CoverCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndex));
    }

    private CoverCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialCardView) bindings[2]
            , (AppCompatImageView) bindings[4]
            , (OutlineTextView) bindings[1]
            , (MaterialTextView) bindings[3]);
        ConstraintLayout group = (ConstraintLayout) bindings[0];
        // Slot 0 is the ConstraintLayout root; its tag is cleared once it has been placed in the
        // array.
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
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
