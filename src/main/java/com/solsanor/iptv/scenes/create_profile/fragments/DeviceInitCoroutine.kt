/*
 * Reacts to each pairing state emitted by DeviceInitResolver by turning newly arrived pairing data
 * into an Xtream account on the QR code screen's view model. Each call keeps the screen awake
 * while a phone is connected. It handles data only when the data differs from the previous call's
 * data, which is held in lastDataRef and updated at the end of every call that is not cancelled.
 * Credentials data carries host, username and password properties, while Url data carries a
 * playlist URL whose query holds the username and password. Any failure clears the account, resets
 * the resolver and restores the screen flags so pairing can be tried again.
 */
package com.solsanor.iptv.scenes.create_profile.fragments

import okhttp3.HttpUrl.Companion.toHttpUrl
import android.view.WindowManager
import app.media.model.XtreamAccount
import com.solsanor.iptv.DNSContainer
import com.solsanor.iptv.andyhax
import com.solsanor.iptv.scenes.create_profile.createXtreamAccount
import com.solsanor.iptv.utils.withMainContext
import fr.selleren.domain.resolvers.DeviceInitResolver
import java.util.concurrent.atomic.AtomicReference
import okhttp3.HttpUrl as e0_2

class DeviceInitCoroutine(
    private val lastDataRef: AtomicReference<DeviceInitResolver.Data?>,
    private val fragment: QrCodeFragment,
    private val deviceInitResolver: Lazy<DeviceInitResolver>
) : suspend (DeviceInitResolver.State) -> Unit {

    override suspend fun invoke(currentState: DeviceInitResolver.State) {
        // Only the keep-awake flag is added here, and it stays until new data arrives below.
        if (currentState.isPhoneConnected) {
            withMainContext {
                fragment.requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        // Only handle data that is new since the last emitted state
        if (lastDataRef.get() != currentState.data && currentState.data != null){
            // Data has arrived, so the flags that kept the pairing screen awake and shown over the
            // lock screen are dropped; the error path adds them back.
            withMainContext {
                fragment.requireActivity().window.clearFlags(
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                            WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                            WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
            }

            var error: Exception? = null

            try {
                // Data of any other type is ignored but is still stored in lastDataRef, so it is
                // not handled again.
                when (currentState.data!!.type) {
                    DeviceInitResolver.Data.Type.Credentials -> {
                        // A missing property or a value that is not a String throws here and lands
                        // in the error path.
                        val host = currentState.data!!.properties["host"]!! as String
                        val server: e0_2 = host.toHttpUrl()
                        val username = currentState.data!!.properties["username"]!! as String
                        val password = currentState.data!!.properties["password"]!! as String

                        fragment.viewModel.account = server.createXtreamAccount(username, password)
                        // The DNS name is looked up from the host of the account's server, with
                        // "Playlist" as the fallback.
                        fragment.viewModel.dnsName = GetDNSName( (fragment.viewModel.account as XtreamAccount).server.host )

                        withMainContext {
                            fragment.viewModel.profileName = (fragment.viewModel.account as XtreamAccount).server.host
                            fragment.viewModel.connectStatus = true
                            // A failing sound play is swallowed so it cannot turn a successful
                            // pairing into an error.
                            try { fragment.sound.play(fragment.soundId_Success, 1f, 1f, 1, 0, 1f) } catch (ex: Exception) {}
                        }
                    }
                    DeviceInitResolver.Data.Type.Url -> {
                        val playlistURL = currentState.data!!.properties["url"]!! as String

                        val serverHttpUrl = playlistURL.toHttpUrl()
                        val server = serverHttpUrl

                        // A playlist URL without a username or password query parameter throws
                        // here and takes the error path.
                        val username = server.queryParameter("username")!!
                        val password = server.queryParameter("password")!!

                        fragment.viewModel.account = server.createXtreamAccount(username, password)
                        fragment.viewModel.dnsName = GetDNSName( (fragment.viewModel.account as XtreamAccount).server.host )

                        withMainContext {
                            fragment.viewModel.profileName = (fragment.viewModel.account as XtreamAccount).server.host
                            fragment.viewModel.connectStatus = true
                            try { fragment.sound.play(fragment.soundId_Success, 1f, 1f, 1, 0, 1f) } catch (ex: Exception) {}
                        }
                    }
                    else -> Unit // Ignore
                }
            } catch (e: Exception) {
                // Leaving the screen (the QR screen goes on once the account is taken) cancels this handler: not a pairing error.
                if (e is kotlinx.coroutines.CancellationException) throw e
                error = e
            }

            if (error != null) {
                // Drops any account that was set before the failure.
                fragment.viewModel.account = null
                deviceInitResolver.value.reset()

                withMainContext {
                    fragment.viewModel.connectStatus = false
                    fragment.requireActivity().window.addFlags(
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
                }
            }
        }

        // The data is stored even when handling failed, so the same data is not retried; only
        // different data from the resolver triggers another attempt.
        lastDataRef.set(currentState.data)
    }

    /**
     * Returns the DNSName of the first entry in andyhax._haxDNS whose DNSUrl contains the host,
     * ignoring letter case, or "Playlist" when nothing matches or the list is empty.
     */
    private fun GetDNSName ( host: String ) : String {
        var HName = "Playlist"
        val thiscon: ArrayList<DNSContainer> = andyhax._haxDNS
        for (x in 0 until thiscon.size) {
            if (thiscon[x].DNSUrl.lowercase().contains(host.lowercase())){
                HName = thiscon[x].DNSName
                break
            }
        }
        return HName
    }
}
