/*
 * Looks up the channel named by the fragment's arguments and stores it as the model's selected
 * item, or null on failure.
 */
package com.solsanor.iptv.scenes.catchup

import app.di.AppInjection
import fr.selleren.domain.resolvers.ChannelResolver
import app.core.Logger2
import org.kodein.di.instance

class ChannelLoader(
    private val model: CatchupViewModel,
    private val fragment: CatchupFragment
) {
    suspend operator fun invoke() {
        // The resolver is obtained from the app's Kodein container only when first read inside the
        // try, so a failed lookup of the resolver itself also ends in the catch.
        val resolver: ChannelResolver by AppInjection.injection.di.instance()
        // Any failure while resolving clears the selected item.
        model.selectedItem.value =
            try {
                resolver.getChannelById(fragment.getChannelArgs().channelId, false)
            } catch (ex: Throwable) {
                // The warning keeps the cause in the log, since observers only see a null
                // selection.
                Logger2.logWarn(message = "A try catch failed ", throwable = ex)
                null
            }
    }
}
