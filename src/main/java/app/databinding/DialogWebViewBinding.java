/*
 * Base binding for a dialog that shows a title, a subtitle and a WebView with a cancel button. The
 * constructor takes cancel, subtitle, title and WebView in that order, and each becomes a final
 * field that callers use directly.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public abstract class DialogWebViewBinding extends ViewDataBinding {
    public static final int layoutVersion = 0;
    public final MaterialButton cancel;
    public final MaterialTextView subtitle;
    public final MaterialTextView title;
    public final WebView webView;

    public DialogWebViewBinding(Object obj, View view2, MaterialButton materialButton, MaterialTextView materialTextView, MaterialTextView materialTextView2, WebView webView2) {
        super(obj, view2, 0);
        this.cancel = materialButton;
        this.subtitle = materialTextView;
        this.title = materialTextView2;
        this.webView = webView2;
    }
}
