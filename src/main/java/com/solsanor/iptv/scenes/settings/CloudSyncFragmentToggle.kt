package com.solsanor.iptv.scenes.settings

import auth.AuthResolver
import app.di.AppInjection
import app.media.model.Profile
import app.media.model.SyncState
import app.ui.showError
import app.ui.showMessage
import com.solsanor.iptv.utils.runOnMain
import com.studio.jplayflix.R
import java.time.Clock
import kotlinx.coroutines.delay
import kotlinx.datetime.toKotlinInstant
import org.kodein.di.instance

/** Handle whether sync is enabled or disabled for a given server. */
suspend fun CloudSyncFragment.toggleSync(profile: Profile) {
    // Start loading process
    loading.value = true

    try {
        // Get current user
        val currentUser = authResolver.value.currentUser()

        // Check if we are logged in
        if (currentUser == null) {
            runOnMain {
                loading.value = false
                showMessage { getString(R.string.you_must_be_logged) }
            }
            // The finally block still runs, so the delay and a second loading reset follow.
            return
        }

        // Get the current user's ID
        val authResolver: AuthResolver by AppInjection.injection.di.instance()
        // Ends quietly if no user id is available.
        val userId = authResolver.currentUser()?.id ?: return

        when (profile.syncData) {
            is SyncState.LinkedToAccount -> {
                // Unlink account
                val newServer = profileResolver.value.updateServer(profile.copy(syncData = SyncState.NotLinked), sync = false)
                syncResolver.syncFromRemote(newServer)
            }
            // Linking stores the user id with the current UTC instant.
            SyncState.NotLinked -> {
                // Link account
                val newServer = profileResolver.value.updateServer(profile.copy(
                    syncData = SyncState.LinkedToAccount(userId, Clock.systemUTC().instant().toKotlinInstant())), sync = false)

                syncResolver.pullChanges(newServer)
                syncResolver.clearUser()
                syncResolver.currentUser()
                syncResolver.loadUser()
            }
        }
        onSyncFinished()

    } catch (t: Throwable) {
        runOnMain {
            // Nothing is shown if the fragment has no activity.
            activity?.showError {
                t
            }
        }
    } finally {
        // Runs on every exit, including early returns and errors, so the spinner stays at least
        // 1.5 seconds.
        delay(1500L)
        loading.value = false
    }
}
