package app.settings

import app.player.PermissionHelper
import com.solsanor.iptv.scenes.settings.CloudSyncFragment
import com.solsanor.iptv.scenes.settings.syncResolverOf
import com.solsanor.iptv.utils.runOnUi
import com.studio.jplayflix.R

/**
 * Runs a sync for the fragment and raises loadingFlow while it runs. With no signed-in account it
 * only shows a toast. A failed sync is shown as an error toast and is not thrown on.
 */
suspend fun syncNowCoroutine(fragment: CloudSyncFragment) {
    fragment.loadingFlow.value = true
    if (fragment.authResolver.value.currentAccount() == null) {
        runOnUi {
            fragment.loadingFlow.value = false
            PermissionHelper.showToast(fragment) {
                fragment.getString(R.string.you_must_be_logged)
            }
        }
        return
    }
    // runCatching keeps a failed sync from skipping the final reset of loadingFlow.
    runCatching {
        fragment.syncResolverOf().sync()
    }.exceptionOrNull()?.let { e ->
        runOnUi {
            fragment.activity?.let { activity ->
                PermissionHelper.showErrorToast(activity) { e }
            }
        }
    }
    fragment.loadingFlow.value = false
}
