/*
 * Publishes details for a selected item to the live TV view model after a pause. The outer invoke
 * runs the inner fetch on the Default dispatcher, and it logs anything the fetch throws,
 * cancellation included, instead of rethrowing it. The inner fetch first waits 600 ms, so a job
 * cancelled within that window publishes nothing. A Channel is then looked up again by id, and the
 * resulting ChannelDetails is set on selectedDetails.
 */
package app.tabs.bridge

import com.solsanor.iptv.scenes.tabs.actionsOf
import com.solsanor.iptv.scenes.tabs.detailsText
import com.solsanor.iptv.scenes.tabs.fieldsText
import com.solsanor.iptv.scenes.tabs.footerText
import com.solsanor.iptv.scenes.tabs.fragments.live_tv.HomeLiveTvViewModel
import com.solsanor.iptv.scenes.tabs.headerText
import fr.selleren.domain.entities.Channel
import app.core.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.nav.NavPath.ChannelDetails

class ItemSelectedCoroutine(private val item: Any?, private val viewModel: HomeLiveTvViewModel) {

    suspend operator fun invoke() {
        try {
            withContext(Dispatchers.Default) {
                FetchItemDetailsCoroutine(item, viewModel).invoke()
            }
        } catch (e: Throwable) {
            Logger2.log("Header fetch cancelled for item ${item?.javaClass?.kotlin?.simpleName}")
        }
    }

    class FetchItemDetailsCoroutine(private val item: Any?, private val viewModel: HomeLiveTvViewModel) {
        suspend operator fun invoke() {
            var actualItem = item
            delay(600L)

            if (actualItem is Channel) {
                // Replaces the passed channel with the one the resolver returns for its id, so the
                // published text comes from that lookup.
                actualItem = viewModel.channelResolver.getChannelById(actualItem.id, false)
                try {
                    publish(actualItem)
                } catch (e: Throwable) {
                    Logger2.log("Details fetch cancelled for item ${actualItem.name}")
                }
            }

            publish(actualItem)
        }

        private fun publish(item: Any?) {
            val header = headerText(item)
            val details = detailsText(item)
            // Actions also depend on the view model's list state, read at the moment of
            // publishing.
            val actions = actionsOf(item, viewModel.listState.value)
            val footer = fieldsText(item)
            val pic = footerText(item)
            // The footer argument takes footerText's result (held in pic), and fields takes
            // fieldsText's result (held in footer).
            val d = ChannelDetails(
                header = header,
                footer = pic,
                details = details,
                actions = actions,
                fields = footer
            )
            viewModel.selectedDetails.setValue(d)
        }
    }

}
