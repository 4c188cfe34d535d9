/*
 * Binds a dialog layout with a title, a subtitle, a WebView and a cancel button, passing them to
 * DialogWebViewBinding after mapping them by id. The layout declares no variables or observable
 * fields, so executeBindings only clears the flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogTitleBindingImpl extends DialogWebViewBinding {
    /**
     * Slots 1 to 4 hold title, subtitle, webViewZer and cancel. 5 slots are requested so that slot
     * 0 can hold the root ConstraintLayout.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags = -1;

    static {
        viewIdMap.put(com.studio.jplayflix.R.id.title, 1);
        viewIdMap.put(com.studio.jplayflix.R.id.subtitle, 2);
        viewIdMap.put(com.studio.jplayflix.R.id.webViewZer, 3);
        viewIdMap.put(com.studio.jplayflix.R.id.cancel, 4);
    }

    public DialogTitleBindingImpl(androidx.databinding.DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, viewIdMap));
    }

    private DialogTitleBindingImpl(androidx.databinding.DataBindingComponent component, View view, Object[] objs) {
        // Arguments follow the superclass order of cancel, subtitle, title, WebView, which is
        // slots 4, 2, 1, 3. Passing slot 1 where slot 2 belongs would swap title and subtitle
        // without any error.
        super(component, view, (MaterialButton) objs[4], (MaterialTextView) objs[2], (MaterialTextView) objs[1], (WebView) objs[3]);
        ((ConstraintLayout) objs[0]).setTag(null);
        view.setTag(com.studio.jplayflix.R.id.dataBinding, this);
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
