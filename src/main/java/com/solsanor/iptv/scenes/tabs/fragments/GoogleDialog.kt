/*
 * Runs a device-code sign-in inside a dialog. A local HTML page is loaded into a WebView, then a
 * background coroutine asks AuthRepository to poll a device code. When the callback delivers the
 * verification URI and user code, the main thread shows both as text and passes the URI to the
 * page's loadZer function. If polling returns normally, the back stack is popped; any throwable
 * shows an error and dismisses the dialog.
 */
package com.solsanor.iptv.scenes.tabs.fragments

import android.text.Html
import android.view.View
import androidx.activity.ComponentDialog
import androidx.navigation.fragment.findNavController
import auth.AuthRepository
import com.solsanor.iptv.databinding.DialogAuthBinding
import com.solsanor.iptv.utils.BindingDialogFragment
import com.solsanor.iptv.utils.runOnMain as runSuspended
import com.studio.jplayflix.R
import di.injection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.kodein.di.instance
import app.player.PermissionHelper
import app.auth2.EmptyWebViewClient

class GoogleDialog() : BindingDialogFragment<DialogAuthBinding>(DialogAuthBinding::inflate) {
    override fun DialogAuthBinding.onBindingCreated(dialog: ComponentDialog) {
        title.text = getString(R.string.sign_in_with_google)
        cancel.setOnClickListener { dismiss() }
        webView.apply {
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            // JavaScript must be on, or the later evaluateJavascript call cannot run loadZer.
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            settings.builtInZoomControls = false
            loadUrl("file:///android_asset/qr_code_white.html")
            webViewClient = EmptyWebViewClient()
        }
    }

    override fun onScopeReady(scope: CoroutineScope) {
        // The delegate resolves the repository from the Kodein container when the coroutine first
        // reads it.
        val resolver: AuthRepository by injection.di.instance()
        scope.launch(Dispatchers.IO) {
            try {
                // The callback runs inside the IO coroutine, so UI work goes through runSuspended;
                // binding is null-checked because the view may already be destroyed.
                resolver.pollDeviceCode { verificationUri, userCode ->
                    runSuspended {
                        binding?.subtitle?.text = Html.fromHtml("Scan the QR code<br><b>OR</b><br>Go to $verificationUri and enter $userCode")
                        binding?.webView?.apply {
                            visibility = View.VISIBLE
                            // The URI is passed as a quoted JavaScript string literal
                            evaluateJavascript("loadZer(${JSONObject.quote(verificationUri)});", null)
                        }
                    }
                }
                // Reached only when pollDeviceCode returns without throwing.
                runSuspended { findNavController().popBackStack() }
            } catch (throwable: Throwable) {
                // Shows the error, then closes the dialog
                runSuspended { activity?.let { PermissionHelper.showError(it) { throwable } } }
                runSuspended { dismiss() }
            }
        }
    }
}
