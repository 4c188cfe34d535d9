/*
 * Logs a user in against a server chosen in a spinner: it maps the selected DNS name to a URL from
 * andyhax._haxDNS, adds a scheme if none is given, and splits it into host, port and scheme. It
 * sends the typed credentials and that server to ServerRepository.attachServer, saves the result
 * and the spinner's name in the SetupViewModel, then navigates to the download setup screen. Any
 * failure except cancellation shows the info dialog, and the loading flag is cleared in every
 * case.
 */
package com.solsanor.iptv.scenes.create_profile.fragments

import android.widget.Spinner
import com.solsanor.iptv.andyhax
import com.solsanor.iptv.scenes.create_profile.SetupViewModel
import com.solsanor.iptv.utils.runOnMain
import com.studio.jplayflix.R
import app.profile.download.CredentialsFragment
import app.databinding.LoginFormBinding
import app.di.AppInjection
import fr.selleren.domain.entities.Server
import app.media.model.Credentials
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate
import okhttp3.HttpUrl.Companion.toHttpUrl
import kotlin.coroutines.cancellation.CancellationException
import org.kodein.di.DI
import org.kodein.di.instance
import network.ServerProtocol
import app.vod.resolvers.ServerRepository
import app.navigation.support.navController

class LoginFlowCoroutine(
    private val fragment: CredentialsFragment,
    private val binding: LoginFormBinding
) {

    /**
     * View reads, dialog calls and navigation go through runOnMain, so the rest of the body can
     * run off the main thread.
     */
    suspend operator fun invoke() {
        try {
            fragment.loadingState.value = true
            val myDI: DI = AppInjection.injection
            val resolver by myDI.di.instance<ServerRepository>()
            val dnsUrl = runOnMain {

                val val_dns = (binding.dnsSpinner as Spinner).selectedItem.toString()
                val thiscon = andyhax._haxDNS
                var finalUrl = ""
                // Scans in order and keeps the first match; if nothing matches, finalUrl stays
                // empty.
                for (x in 0 until thiscon.size) {
                    if(val_dns === thiscon[x].DNSName) {
                        finalUrl = thiscon[x].DNSUrl
                        break
                    }
                }
                finalUrl

            }

            val serverUrl = dnsUrl.let { url ->
                when {
                    url.startsWith("http://") || url.startsWith("https://") -> url
                    else -> "http://$url"
                }
            }

            // A URL that cannot be parsed throws here and lands in the catch block. With no
            // explicit port, HttpUrl falls back to the scheme's default, 80 or 443.
            val finURL = serverUrl.toHttpUrl()

            val server = resolver.attachServer(
                runOnMain {
                    Credentials(
                        username = binding.usernameField.text.toString(),
                        password = binding.passwordField.text.toString()
                    )
                },
                Server(
                    finURL.host,
                    finURL.port,
                    ServerProtocol.fromScheme(finURL.scheme)
                )
            )
            (fragment.viewModel.value as SetupViewModel).profile = server

            runOnMain { (fragment.viewModel.value as SetupViewModel).playlistName = (binding.dnsSpinner as Spinner).selectedItem.toString() }
            runOnMain {
                fragment.navController().navigate(NavPath.SetupDownloadPath(false), EmptyNavOptionsBlock)
            }
        } catch (e: Throwable) {
            // Rethrowing lets coroutine cancellation propagate instead of showing the error
            // dialog.
            if (e is CancellationException) throw e
            runOnMain {
                fragment.infoDialog.value.setMessage(fragment.getString(R.string.an_error_occured, "Isso pode ser causado por nome de usuário/senha incorretos. Por favor verifique e tente novamente"))
                fragment.infoDialog.value.show()
            }
        } finally {
            // Runs on success, error and cancellation alike, so the loading indicator is reset.
            fragment.loadingState.value = false
        }
    }
}
