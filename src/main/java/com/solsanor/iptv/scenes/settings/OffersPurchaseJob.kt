/*
 * Runs a premium purchase as a suspending job for the offers screen. If buy returns normally it
 * navigates up from the offers destination, and if it throws, the error is shown on the host
 * activity.
 */
package com.solsanor.iptv.scenes.settings

import androidx.navigation.fragment.findNavController
import app.ui.showError
import kotlinx.coroutines.CoroutineScope

class OffersPurchaseJob(
    private val fragment: OffersFragment,
    private val premiumPurchase: com.solsanor.iptv.utils.premium.PremiumProduct,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        kotlin.runCatching {
            fragment.premiumService.value.buy(premiumPurchase, fragment.requireActivity())
        }.onSuccess {
            fragment.findNavController().navigateUp()
        }.onFailure {
            // activity is read as nullable here, so no error is shown once the fragment is
            // detached.
            fragment.activity?.showError { it }
        }
    }
}
