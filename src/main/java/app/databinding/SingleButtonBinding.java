/*
 * Binds a layout that is a single button. mapBindings runs with one slot and no id table, and the
 * slot 0 view is cast to MaterialButton and handed to ButtonViewBindingBase. The constructor then
 * clears that button's tag and tags the root. The static inflate builds the view tree with no
 * binding component. The dirty flag is the binding's only state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.studio.jplayflix.R;

public final class SingleButtonBinding extends ButtonViewBindingBase {

  /** Inflates viewholder_live_top_frame_action and binds it. */
  public static SingleButtonBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return new SingleButtonBinding(null, inflater.inflate(R.layout.viewholder_live_top_frame_action, parent, attachToParent));
  }

    /**
     * The initializer runs after super(...) returns, so -1 is in place before invalidateAll lowers
     * it to 1.
     */
    public long dirtyFlags = -1;

    public SingleButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root
            , (MaterialButton) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        // this.button is the slot 0 view stored by the base constructor, which is why its tag can
        // be cleared here.
        this.button.setTag(null);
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
