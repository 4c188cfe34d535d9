/*
 * Saves edits from the channel filter screen: reloads the stored channels of the argument
 * category, writes back each edited channel whose hidden flag changed, then refreshes the fragment
 * on the main thread.
 */
package com.solsanor.iptv.scenes.settings

import app.di.AppInjection
import app.vod.resolvers.ServerRepository
import com.solsanor.iptv.utils.withMain
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.resolvers.FetchMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import org.kodein.di.instance

class FilterChannelsFragmentSaveChangesClosure(
    private val fragment: FilterChannelsFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {

        // The finally block clears the loading flag even if a step throws.
        try {

            fragment.loadingState.value = true

            val resolver: ServerRepository by AppInjection.injection.di.instance()

            val channelResolver: ChannelResolver by AppInjection.injection.di.instance()

            // Throws when no server has the argument id, ending the save before any write.
            val server = resolver.fetchServers().first { it.id == fragment.requireArguments().getLong("id") }

            val categoryId = fragment.requireArguments().getLong("categoryId")

            // Keyed by id so each edited channel finds its stored copy; edited channels without
            // one are skipped.
            val itemOrignal = channelResolver.loadChannel(categoryId, FetchMode.DEFAULT).associateBy { it.id }

            // Persist only the channels whose hidden flag differs from the stored one
            fragment.channelsState.value.associateBy { it.id }.forEach { (k, v) ->

                val original = itemOrignal[k] ?: return@forEach

                if (original.isHidden != v.isHidden) {

                    channelResolver.resolveEntity(v)

                }

            }

        } finally { fragment.loadingState.value = false }
        // Reached only when the save finished without throwing, so a failure skips the pause and
        // refresh.
        delay(150)

        withMain {

            fragment.refreshAfterSave()

        }

    }
}
