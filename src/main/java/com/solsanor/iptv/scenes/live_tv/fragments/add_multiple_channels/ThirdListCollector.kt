/*
 * Handles each emitted category list, imported here under the alias Group, by waiting 100 ms and
 * then setting it on the fragment's third adapter inside withMainContext with contentDiffCallback.
 */
package com.solsanor.iptv.scenes.live_tv.fragments.add_multiple_channels

import com.solsanor.iptv.utils.contentDiffCallback
import com.solsanor.iptv.utils.withMainContext
import kotlinx.coroutines.delay
import app.media.model.Category as Group

class ThirdListCollector(
    private val fragment: MultipleChannelSelectionFragment
) : suspend (List<Group>) -> Unit {

    override suspend fun invoke(groups: List<Group>) {
        delay(100L)
        withMainContext {
            fragment.thirdAdapter.setItems(groups, contentDiffCallback)
        }
    }
}
