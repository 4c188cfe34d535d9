/*
 * Starts a purchase restore at most once at a time: a repeat call while the restoring flag is set
 * does nothing, and the flag is set before the IO job launches in the fragment's lifecycle scope.
 */
package com.solsanor.iptv.scenes.settings

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope

class RestorePurchasesStarter(
    private val fragment: RootSettingsFragment,
) : () -> Unit {
    override fun invoke() {
        if (fragment.restoring.value) return
        fragment.restoring.value = true
        fragment.restoreJob?.cancel()
        fragment.restoreJob = fragment.lifecycleScope.launch(
            Dispatchers.IO,
            block = RootSettingsFragmentRestorePurchasesClosure(fragment),
        )
    }
}
