/*
 * Shows a TV pairing screen with a random four-character code, a bundled QR page in a WebView, and
 * a disclaimer dialog. While the screen runs, a device-init resolver keyed by the pairing code is
 * collected on the IO dispatcher, and each new value replaces the handling of the one before it.
 * Separately, the fragment waits for the activity-shared SetupViewModel to report connected,
 * resets its connect status and moves on to the download step.
 */
package com.solsanor.iptv.scenes.create_profile.fragments

import android.media.SoundPool
import androidx.fragment.app.activityViewModels
import com.solsanor.iptv.andyhax
import com.solsanor.iptv.scenes.create_profile.SetupViewModel
import com.solsanor.iptv.utils.BindingFragment
import com.studio.jplayflix.R
import app.databinding.WebViewBindingBase as FragmentQrCodeBinding
import di.inject
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import fr.selleren.domain.resolvers.DeviceInitResolver
import app.ui.DialogOkListener as DialogClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import androidx.navigation.fragment.findNavController
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate
import kotlinx.coroutines.launch
import app.profile.download.QrCodeShowListener
import app.profile.download.QrCodeWebViewClient
import app.profile.download.ClickListener as ViewClickListener
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

class QrCodeFragment : BindingFragment<FragmentQrCodeBinding>(FragmentQrCodeBinding::inflate) {


    override fun launchRestartableJobs(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            val fragment = this@QrCodeFragment
            // The resolver is created with the pairing code of this fragment as its argument
            val useCase: DeviceInitResolver by inject(arg = FragmentC0Provider(fragment)() as String)
            // Created afresh each time the job restarts, so no value carries over from an earlier
            // run.
            val lastData = AtomicReference<DeviceInitResolver.Data?>()
            // collectLatest cancels the work still running for an older value as soon as a newer
            // one arrives; the resolver is handed over lazily.
            useCase.data.collectLatest(DeviceInitCoroutine(lastData, fragment, lazy { useCase }))
        }
    }


    /** Once a phone's account is taken, the playlist is set up from it: the screen goes on to the download step. */
    override fun onScopeReady(scope: CoroutineScope) {
        super.onScopeReady(scope)
        scope.launch {
            // Suspends until connected emits true; any false values before that are skipped.
            viewModel.connected.first { it }
            viewModel.connectStatus = false
            findNavController().navigate(NavPath.SetupDownloadPath(false), EmptyNavOptionsBlock)
        }
    }

    override fun FragmentQrCodeBinding.onBindingCreated() {
        actionButton.setOnClickListener(ViewClickListener(2, this@QrCodeFragment))
        titleText.text = pairingCode
        QR.text = andyhax._haxQRUrl
        webView.settings.javaScriptEnabled = true
        webView.settings.allowFileAccess = true
        webView.settings.builtInZoomControls = false
        // The page is a bundled asset, so it loads without a network, and JavaScript is enabled
        // for it.
        webView.loadUrl("file:///android_asset/qr_code.html")
        webView.webViewClient = QrCodeWebViewClient(this@QrCodeFragment)
    }



    override fun onResume() {
        super.onResume()
        // The dialog is built again on every resume until the view model's flag becomes true.
        if (!viewModel.disclaimerShown) {
            // The dialog is created and shown here
            AlertDialogBuilder(requireContext(), 0)
                .setTitle(R.string.disclaimer)
                .setMessage(R.string.guidance_description)
                .setPositiveButton(R.string.got_it, DialogClickListener(2))
                .create()
                .apply { setOnShowListener(QrCodeShowListener(this@QrCodeFragment)) }
                .show()
        }
    }


    /**
     * Activity-scoped, so this instance and its flags are shared with the other setup screens in
     * the activity and outlive this fragment.
     */
    val viewModel: SetupViewModel by activityViewModels()

    /**
     * The first four characters of a UUID are hex digits, so "3f9a1c…" gives "3F9A"; each fragment
     * instance makes its own code.
     */
    val pairingCode = UUID.randomUUID().toString().filter { it != ':' }
        .take(4).uppercase()

    /**
     * With the code 3F9A, the URL ends in "?page=initTv&code=3F9A".
     */
    val qrUrl = andyhax._haxQRUrl + "?page=initTv&code=$pairingCode"

    /** Plays the pairing's success sound. */
    val sound: SoundPool by lazy { SoundPool.Builder().setMaxStreams(1).build() }

    /** The success sound's id in [sound]; 0 (no sound) while the app ships no sound file. */
    var soundId_Success: Int = 0

    companion object {
        const val STATE_IDLE = 0
    }
}
