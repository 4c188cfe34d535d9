/*
 * Binds viewholder_text by treating its root as the only view. The static inflate creates the view
 * and then the binding. The constructor maps one slot, stores the binding on the view and requests
 * a rebind, and the flag methods then clear that request.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textview.MaterialTextView;
import com.studio.jplayflix.R;

public final class TextBinding4 extends TextViewHolderBindingBase {
    public long mDirtyFlags;

    /**
     * Inflates viewholder_text, a layout whose root is the text view.
     */
    public static TextBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself, which the binding
        // needs, while still using parent to build layout params; passing true would return parent
        // instead.
        View root = inflater.inflate(R.layout.viewholder_text, parent, false);
        if (attachToParent) {
            // Attaching by hand gives the same result as attachToRoot; it requires a non-null
            // parent whenever attachToParent is true.
            parent.addView(root);
        }
        return new TextBinding4(null, root);
    }

    public TextBinding4(DataBindingComponent component, View view) {
        // With one slot and no id map, only index 0, the root, is filled and cast to
        // MaterialTextView.
        super(component, view, ((MaterialTextView)ViewDataBinding.mapBindings(component, view, 1, null, null)[0]));
        this.mDirtyFlags = -1L;
        this.textView.setTag(null);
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
