package com.solsanor.iptv.scenes.settings

import androidx.navigation.fragment.findNavController
import dialogs.showError

class OffersPurchaseJob(
    private val fragment: OffersFragment,
    private val premiumPurchase: com.solsanor.iptv.utils.premium.PremiumProduct,
) {

    /**
     * Any failure from buy is shown as an error and the user stays on the offers screen; only
     * success navigates up.
     */
    suspend operator fun invoke() {
        kotlin.runCatching {
            fragment.premiumService.value.buy(premiumPurchase, fragment.requireActivity())
        }.onSuccess {
            fragment.findNavController().navigateUp()
        }.onFailure {
            // activity may be null if the fragment has been detached by the time the purchase
            // ends, in which case nothing is shown.
            fragment.activity?.showError { it }
        }
    }
}
