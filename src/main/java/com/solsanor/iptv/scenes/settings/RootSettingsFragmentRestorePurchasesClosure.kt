package com.solsanor.iptv.scenes.settings

import kotlinx.coroutines.CoroutineScope

/** The restore job [RestorePurchasesStarter] launches: [restorePurchases] on the root settings page. */
class RootSettingsFragmentRestorePurchasesClosure(
    private val fragment: RootSettingsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = fragment.restorePurchases()
}
