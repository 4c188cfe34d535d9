/*
 * Binds the search settings layout, whose only mapped child is a SimpleToggleCard passed to
 * ToggleCardBindingBase. The public constructor maps two slots. The private one casts slot 1 for
 * the base, clears the slot 0 group's tag and stores this binding on the root. The static inflate
 * builds the view tree with no binding component and then follows the same path. Since no
 * variables or observed fields exist, setVariable and onFieldChange always return false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.solsanor.iptv.ui.views.SimpleToggleCard;
import com.studio.jplayflix.R;

public final class FilterToggleBinding extends ToggleCardBindingBase {

    public static final SparseIntArray viewIdIndex = new SparseIntArray();
    static {
        // The toggle takes slot 1 and the root group takes slot 0, which gives the count of 2 used
        // below.
        viewIdIndex.put(R.id.filterDuplicates, 1);
    }

    public long dirtyFlags = -1;

    public FilterToggleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdIndex));
    }

    /**
     * Inflates fragment_search_settings, the layout this binding maps.
     */
    public static FilterToggleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return new FilterToggleBinding(null, inflater.inflate(R.layout.fragment_search_settings, parent, attachToParent));
    }

    private FilterToggleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SimpleToggleCard) bindings[1]);
        ConstraintLayout group = (ConstraintLayout) bindings[0];
        group.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Raising the flag last schedules one bind pass once every view is in place.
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so no change ever asks for a rebind.
        return false;
    }
}
