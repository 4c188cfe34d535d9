/*
 * Restores purchases by refreshing the premium service, waiting 1.5 s and reporting the result,
 * then sets a new status id so user status reloads.
 */
package com.solsanor.iptv.scenes.settings

import app.di.AppInjection
import app.premium.PremiumService
import com.solsanor.iptv.utils.runSafely
import java.util.UUID
import kotlinx.coroutines.delay
import org.kodein.di.instance

suspend fun RootSettingsFragment.restorePurchases() {
    try {
        val resolver: PremiumService by AppInjection.injection.di.instance()
        resolver.refresh()
        delay(1500)
        runSafely(PurchaseRestoreResult())
        // A new id makes the user status load again
        statusRefresh.value = UUID.randomUUID()
    } catch (err: Throwable) {
        runSafely(PurchaseRestoreErrorReporter(this, err))
    } finally {
        // Runs after success or error, so the restoring flag is always cleared.
        isRestoringPurchases.value = false
    }
}
