/*
 * Binds the search layout under a ConstraintLayout root. One walk of the tree fills nine slots,
 * and seven child views go to SearchBindingBase. The binding then only marks itself dirty and
 * clears the flag, because the layout has no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.InspectableVerticalGridView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class SearchFragmentBinding extends SearchBindingBase {
    public static final SparseIntArray VIEW_ID_MAP;
    public long mDirtyFlags;

    static {
        VIEW_ID_MAP = new SparseIntArray();
        // Eight child ids take slots 1 to 8, with 0 left for the root, hence the array length of
        // 9.
        VIEW_ID_MAP.put(R.id.grid, 1);
        VIEW_ID_MAP.put(R.id.mic, 2);
        VIEW_ID_MAP.put(R.id.micIcon, 3);
        VIEW_ID_MAP.put(R.id.progress, 4);
        VIEW_ID_MAP.put(R.id.password, 5);
        VIEW_ID_MAP.put(R.id.passwordText, 6);
        VIEW_ID_MAP.put(R.id.noResult, 7);
        VIEW_ID_MAP.put(R.id.settings, 8);
    }

    public SearchFragmentBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 9, null, VIEW_ID_MAP));
    }

    private SearchFragmentBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Position decides the field: bindings[2] (R.id.mic) becomes cardPrimary, [3]
        // (R.id.micIcon) iconView, [6] (R.id.passwordText) inputField, [7] (R.id.noResult)
        // noResultView and [8] (R.id.settings) settingsCard.
        super(component, view, ((InspectableVerticalGridView)bindings[1]), ((MaterialCardView)bindings[2]), ((AppCompatImageView)bindings[3]), ((MaterialTextView)bindings[7]), ((TextInputEditText)bindings[6]), ((CircularProgressIndicator)bindings[4]), ((MaterialCardView)bindings[8]));
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag(null);
        // Stores the binding under R.id.dataBinding; the root's plain tag above is a different
        // slot and was reset to null.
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
            // The flag is -1 right after construction and 1 after invalidateAll, both non-zero, so
            // this returns true until executeBindings stores 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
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
