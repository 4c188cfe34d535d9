/*
 * Binds a card layout in which the card view sits inside a ConstraintLayout root rather than being
 * the root. The constructor maps four slots and passes slot 1, the view with id root, to
 * CardBaseBinding as cardView. It casts the foreground view and the title locally, clears the slot
 * 0 layout's tag and tags the root. The dirty flag is the only state and decides whether a bind
 * pass is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class ForegroundCardBinding extends CardBaseBinding {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        // R.id.root names the card in slot 1, not the layout root, which mapBindings puts in slot
        // 0.
        viewIdIndex.put(R.id.root, 1);
        viewIdIndex.put(R.id.foreground, 2);
        viewIdIndex.put(R.id.title, 3);
    }

    public long dirtyFlags = -1;

    public ForegroundCardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdIndex));
    }

    private ForegroundCardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (MaterialCardView) bindings[1]);
        View foreground = (View) bindings[2];
        // The slot 0 view must be a ConstraintLayout; a root of any other type makes this cast
        // throw ClassCastException.
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        MaterialTextView title = (MaterialTextView) bindings[3];
        rootLayout.setTag(null);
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
                // Read under the same lock that invalidateAll and executeBindings use, so a flag
                // written on another thread is seen here.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
