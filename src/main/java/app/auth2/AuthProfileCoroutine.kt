/*
 * Signs in with the username and password typed into the login form, as a suspend call made from a
 * coroutine. It sets the fragment's loading flag and waits two seconds. It then builds an
 * email/password request through awaitAuthRequest, passes it to the resolver's signIn and
 * navigates up on success.
 */
package app.auth2

import androidx.navigation.fragment.findNavController
import app.databinding.LoginBindingBase
import app.media.model.Credentials
import com.solsanor.iptv.scenes.tabs.fragments.AuthFragment
import com.solsanor.iptv.utils.EmailPasswordAuthRequest
import com.solsanor.iptv.utils.awaitAuthRequest
import com.studio.jplayflix.R
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

class AuthProfileCoroutine(val fragment: AuthFragment, val form: LoginBindingBase) {
    suspend operator fun invoke() {
        try {
            fragment.loading.value = true

            delay(2000)

            fragment.resolverDelegate.value.signIn(
                authRequest = awaitAuthRequest {
                    EmailPasswordAuthRequest(
                        credentials = Credentials(
                            username = form.usernameInput.text.toString(),
                            password = form.passwordInput.text.toString()
                        )
                    )
                }
            )

            fragment.findNavController().navigateUp()
        } catch (err: CancellationException) {
            throw err
        } catch (err: Throwable) {
            // Loading is cleared only on failure; on success it stays true while the screen
            // navigates away.
            fragment.loading.value = false

            // The error's message fills the an_error_occured string and may be null.
            fragment.alertDialog?.setMessage(
                fragment.getString(
                    R.string.an_error_occured, err.message
                )
            )

            fragment.alertDialog?.show()
        }
    }
}
