/*
 * Signs out from a dialog, then dismisses it. If the current loading state is linked to an
 * account, that state is first replaced with the first fetched server that is not linked. On any
 * failure, the dialog shows the error, disables its positive button and focuses the negative one.
 * signOutBlock wraps this as a coroutine body, casting its untyped Lazy to Lazy<AuthService>.
 */
package com.solsanor.iptv.scenes.settings

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import auth.AuthService
import app.di.AppInjection
import app.media.model.SyncState
import app.ui.LoadingStateSource
import app.vod.resolvers.ServerRepository
import com.solsanor.iptv.utils.runSafely
import com.studio.jplayflix.R
import kotlin.jvm.internal.Ref
import org.kodein.di.instance

suspend fun RootSettingsFragment.signOutFlow(
    loadingFlag: Ref.BooleanRef,
    dialog: AlertDialog,
    authLazy: Lazy<AuthService>
) {
    try {
        runSafely {
            loadingFlag.element = true
            dialog.setMessage(getString(R.string.loading))
        }
        authLazy.value.signOut()
        runSafely {
            val stateUtils: LoadingStateSource by AppInjection.injection.di.instance()
            val loadingState = stateUtils.loading.value
            // A null loading state is treated like an unlinked one, so the dialog just closes.
            if (loadingState == null || loadingState.syncData !is SyncState.LinkedToAccount) {
                dialog.dismiss()
            } else {
                val profileResolver: ServerRepository by AppInjection.injection.di.instance()
                val servers = profileResolver.fetchServers()
                // Becomes null when no fetched server is NotLinked.
                stateUtils.loading.value = servers.firstOrNull {
                    it.syncData is SyncState.NotLinked
                }
                dialog.dismiss()
            }
        }
    } catch (e: Throwable) {
        runSafely {
            dialog.setMessage(getString(R.string.an_error_occured, e))
            // Clearing the listener and focus stops the positive button from acting or holding
            // focus while the error is shown.
            with(dialog.getButton(DialogInterface.BUTTON_POSITIVE)) {
                setOnClickListener(null)
                isFocusable = false
                isFocusableInTouchMode = false
                clearFocus()
                isEnabled = false
            }
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).apply {
                isEnabled = true
                requestFocus()
            }
        }
    } finally {
        // Reset whether sign-out succeeded or failed.
        loadingFlag.element = false
    }
}

/** The sign-out dialog's job: [signOutFlow] with the resolver the dialog was given. */
@Suppress("UNCHECKED_CAST")
fun signOutBlock(
    loadingFlag: Ref.BooleanRef,
    dialog: AlertDialog,
    fragment: RootSettingsFragment,
    authLazy: Lazy<*>
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { fragment.signOutFlow(loadingFlag, dialog, authLazy as Lazy<AuthService>) }
