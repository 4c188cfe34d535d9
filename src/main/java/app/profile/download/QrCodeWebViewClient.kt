package app.profile.download

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.solsanor.iptv.scenes.create_profile.fragments.QrCodeFragment

/**
 * Shows the page once loaded and passes the fragment's value to its `loadZer` script.
 */
class QrCodeWebViewClient(
    private val fragment: QrCodeFragment,
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String?) {
        // The view is shown only after the page has finished loading.
        view.visibility = View.VISIBLE
        // Escaped so the value stays inside the single-quoted script string.
        val argument = fragment.qrUrl.toString().replace("\\", "\\\\").replace("'", "\\'")
        // No result callback is passed, so the script's return value is ignored.
        view.evaluateJavascript("loadZer('$argument');", null)
    }
}
