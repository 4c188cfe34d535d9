/*
 * Binds a list item with a checkbox, a text and an image, built from an array of root views rather
 * than a single one. It maps the views by id, hands them to CheckableItemBinding and tags every
 * root with itself. Since there are no variables, rebinding only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.textview.MaterialTextView;

public final class CheckboxTextImageItemBindingImpl extends CheckableItemBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(com.studio.jplayflix.R.id.checkbox, 1);
        viewIdMap.put(com.studio.jplayflix.R.id.text, 2);
        viewIdMap.put(com.studio.jplayflix.R.id.image, 3);
    }

    /**
     * Takes a View array because the layout can yield more than one root, and mapBindings scans
     * all of them into one 4-slot array.
     */
    public CheckboxTextImageItemBindingImpl(androidx.databinding.DataBindingComponent component, View[] views) {
        this(component, views, ViewDataBinding.mapBindings(component, views, 4, null, viewIdMap));
    }

    private CheckboxTextImageItemBindingImpl(androidx.databinding.DataBindingComponent component, View[] views, Object[] objs) {
        super(component, views[0], (MaterialCheckBox) objs[1], (AppCompatImageView) objs[3], (MaterialTextView) objs[2]);
        ((ConstraintLayout) objs[0]).setTag(null);
        // Tags each root view in the array with this binding, so a lookup from any of them finds
        // it. Only views[0] was passed up as the main root.
        setRootTag(views);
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
