/*
 * Lists the purchasable premium products as settings rows, each showing a name and a price. Each
 * time restartable jobs launch, the products load on the IO dispatcher and each one becomes an
 * action item. A click on an item starts OffersPurchaseJob on the main dispatcher. The adapter's
 * items are then replaced, and the job waits for that step to finish.
 */
package com.solsanor.iptv.scenes.settings

import androidx.lifecycle.lifecycleScope
import com.solsanor.iptv.utils.applyAndAwait
import di.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import premium.PremiumResolver
import multichoice.settings.ItemCallbacks
import app.settings.SimpleSettingsFragment

class OffersFragment : SimpleSettingsFragment() {
    private val premiumResolver: PremiumResolver by inject()

    /** The same service, as the purchase job reads it. */
    val premiumService: Lazy<PremiumResolver> = lazy { premiumResolver }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        super.launchRestartableJobs(scope)

        scope.launch(Dispatchers.IO) {
            val available = premiumResolver.getPurchasable()
                .map { product ->
                    SettingsItem.ActionItem(
                        product.name,
                        false,
                        {
                            // The purchase runs in the lifecycle scope, not the restartable scope,
                            // so a restart of the list jobs does not cancel it.
                            lifecycleScope.launch(
                                Dispatchers.Main,
                                block = OffersPurchaseJob(this@OffersFragment, product)
                            )
                        },
                        rightText = product.price
                    )
                }

            applyAndAwait {
                adapter.setItems(available, ItemCallbacks.DIFF_CALLBACK)
            }
        }
    }
}
