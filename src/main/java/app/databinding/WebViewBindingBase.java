/*
 * Base for a binding that exposes a title, an action button, a WebView and an extra text view that
 * it looks up by id itself; inflate builds fragment_qr_code through the mapper.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class WebViewBindingBase extends ViewDataBinding {

    public final MaterialButton actionButton;
    public final WebView webView;
    public final MaterialTextView QR;
    public final MaterialTextView titleText;

    public WebViewBindingBase(Object bindingComponent, View root, MaterialTextView titleText, MaterialButton actionButton, WebView webView) {
        super(bindingComponent, root, ROOT_ID);
        // findViewById searches the root's subtree and returns null when there is no qr_manual_url
        // view, leaving QR null; unlike the other views, this one is not passed in.
        this.QR = (MaterialTextView) root.findViewById(com.studio.jplayflix.R.id.qr_manual_url);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.webView = webView;
    }
    public static final int ROOT_ID = 0;

    /** Inflates the QR pairing screen, the layout bound by a WebViewBindingBase. */
    public static WebViewBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return (WebViewBindingBase) inflateInternal(inflater, com.studio.jplayflix.R.layout.fragment_qr_code, root, attachToRoot, null);
    }
}
