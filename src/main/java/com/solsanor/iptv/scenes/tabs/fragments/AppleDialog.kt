/*
 * Shows a pairing code beside a QR page while waiting in the background for AuthService to
 * authorize that code. The code and its URL are fixed when the dialog is built, bound into the
 * view once the binding exists, and passed to the restartable job. Success calls onAuthorized on
 * the listener found through findListener.
 */
package com.solsanor.iptv.scenes.tabs.fragments

import android.text.Html
import androidx.activity.ComponentDialog
import auth.AuthService
import com.solsanor.iptv.databinding.DialogAuthBinding
import com.solsanor.iptv.utils.BindingDialogFragment
import com.solsanor.iptv.utils.runOnMain as executeJob
import di.inject
import app.player.PermissionHelper
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.findListener
import app.auth2.AppleWebViewClient

class AppleDialog : BindingDialogFragment<DialogAuthBinding>(DialogAuthBinding::inflate) {
  // Six-character code cut from a random UUID, shown to the user for pairing
  val pairingCode = UUID.randomUUID().toString().replace(":", "").substring(startIndex = 0, endIndex = 6)
    .uppercase(Locale.ROOT)
  val url = "https://api.provider.example/auth/apple/$pairingCode"

  override fun DialogAuthBinding.onBindingCreated(dialog: ComponentDialog) {
    cancel.setOnClickListener { dismiss() }

    // Instructions
    val pairingInstruction = "Scan the QR code<br><b>OR</b><br>Go to $url"
    // Html.fromHtml turns the br and b tags into line breaks and bold text.
    subtitle.text = Html.fromHtml(pairingInstruction)

    // WebView
    val webView = this.webView
    webView.isVerticalScrollBarEnabled = false
    webView.isHorizontalScrollBarEnabled = false
    webView.settings.javaScriptEnabled = true
    webView.settings.allowFileAccess = true
    webView.settings.builtInZoomControls = false
    webView.loadUrl("file:///android_asset/qr_code_white.html")

    webView.webViewClient = AppleWebViewClient(this@AppleDialog)
  }

  /**
   * Waits on the IO dispatcher until the code is authorized, then notifies the listener. Any
   * failure other than cancellation shows an error and closes the dialog.
   */
  override fun launchRestartableJobs(scope: CoroutineScope) {
    val resolver: AuthService by inject()
    scope.launch(Dispatchers.IO) {
      try {
        resolver.awaitAuthorization(pairingCode)
        executeJob { findListener().onAuthorized() }
      } catch (e: CancellationException) {
        // Rethrown so that cancelling the scope ends the coroutine quietly rather than showing an
        // error and dismissing.
        throw e
      } catch (e: Throwable) {
        // This catch runs on the IO dispatcher, so both UI steps go through executeJob, and
        // activity may already be null if the fragment has been detached.
        executeJob { activity?.let { PermissionHelper.showError(it) { e } } }
        executeJob { dismiss() }
      }
    }
  }
}
