/*
 * Once the page finishes loading, makes the web view visible and calls the page's loadZer function
 * with the dialog's authUrl, an extension property that returns the dialog's url.
 */
package app.auth2

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.solsanor.iptv.scenes.tabs.fragments.AppleDialog

class AppleWebViewClient(val dialog: AppleDialog) : WebViewClient() {
    override fun onPageFinished(
        view: WebView,
        url: String?
    ) {
        view.run {
            // The view stays in whatever state it had until the page has loaded, and is only
            // revealed here.
            this.visibility = View.VISIBLE
            this.evaluateJavascript(
                "loadZer('${dialog.authUrl}');",
                null
            )
        }
    }
}

/** The address the Apple dialog's QR code shows. */
val com.solsanor.iptv.scenes.tabs.fragments.AppleDialog.authUrl: String get() = url
