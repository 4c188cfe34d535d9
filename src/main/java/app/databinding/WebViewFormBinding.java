/*
 * Binds a ConstraintLayout root holding title and subtitle texts, a card with a WebView, a
 * progress indicator, a submit button, and body, or and code sections. Nine ids are resolved into
 * a ten-slot array. The code text, the submit button and the WebView go to WebViewBindingBase,
 * which also finds QR by id on its own. The constructor then tags the root and calls
 * invalidateAll, and executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class WebViewFormBinding extends WebViewBindingBase {

    public static final SparseIntArray VIEW_IDS;

    static {
        // The slots run title 1, subtitle 2, webView 3, webviewzer 4, loader 5, submit 6, or 7,
        // body1 8, code 9, with the root at 0.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(com.studio.jplayflix.R.id.title, 1);
        VIEW_IDS.put(com.studio.jplayflix.R.id.subtitle, 2);
        VIEW_IDS.put(com.studio.jplayflix.R.id.webView, 3);
        VIEW_IDS.put(com.studio.jplayflix.R.id.webviewzer, 4);
        VIEW_IDS.put(com.studio.jplayflix.R.id.loader, 5);
        VIEW_IDS.put(com.studio.jplayflix.R.id.submit, 6);
        VIEW_IDS.put(com.studio.jplayflix.R.id.or, 7);
        VIEW_IDS.put(com.studio.jplayflix.R.id.body1, 8);
        VIEW_IDS.put(com.studio.jplayflix.R.id.code, 9);
    }
    // have we invalidated any values?
    public long dirtyFlags;
    public WebViewFormBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10,
                null, VIEW_IDS));
    }
    private WebViewFormBinding(DataBindingComponent bindingComponent, View root,
                               Object[] views) {
        // The code text (slot 9) becomes titleText and submit (6) becomes actionButton. The view
        // under webviewzer (4), not webView (3), is the WebView; webView's slot holds the
        // MaterialCardView cast below.
        super(bindingComponent, root,
                (MaterialTextView) views[9]
                , (MaterialButton) views[6]
                , (WebView) views[4]
        );
        this.dirtyFlags = -1L;
        // These casts throw ClassCastException if the layout changes the view type behind one of
        // these ids.
        LinearLayoutCompat body = (LinearLayoutCompat) views[8];
        CircularProgressIndicator loader = (CircularProgressIndicator) views[5];
        LinearLayoutCompat orLayout = (LinearLayoutCompat) views[7];
        MaterialTextView subtitle = (MaterialTextView) views[2];
        MaterialTextView title = (MaterialTextView) views[1];
        MaterialCardView webViewCard = (MaterialCardView) views[3];
        ((ConstraintLayout) views[0]).setTag(null);
        root.setTag(com.studio.jplayflix.R.id.dataBinding, this);
        invalidateAll();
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
    }    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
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
