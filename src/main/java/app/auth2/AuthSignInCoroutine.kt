/*
 * Runs the Firebase sign-in flow and returns at once if loading is already set. Otherwise it sets
 * loading, waits two seconds and clears resultIntent. It launches the request's intent sender
 * through authLauncher, calls signIn with the same request and navigates up. Any failure other
 * than cancellation shows its message in alertDialog, and finally resets loading on every path.
 */
package app.auth2

import androidx.activity.result.IntentSenderRequest
import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.scenes.tabs.fragments.AuthFragment
import com.solsanor.iptv.utils.FirebaseAuthRequest
import com.studio.jplayflix.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class AuthSignInCoroutine(val fragment: AuthFragment) {
    suspend operator fun invoke() {
        if (fragment.loading.value) return

        try {
            fragment.loading.value = true

            delay(2000)

            fragment.resultIntent.value = null

            (fragment.resolverDelegate.value.requestAuth() as FirebaseAuthRequest).let {
                fragment.authLauncher.launch(
                    IntentSenderRequest.Builder(it.intent.intentSender).build()
                )

                fragment.resolverDelegate.value.signIn(
                    authRequest = it
                )

                fragment.findNavController().navigateUp()
            }
        } catch (err: CancellationException) {
            throw err
        } catch (err: Throwable) {
            fragment.alertDialog?.setMessage(
                fragment.getString(
                    R.string.an_error_occured, err.message
                )
            )

            fragment.alertDialog?.show()
        } finally {
            fragment.loading.value = false
        }
    }
}
