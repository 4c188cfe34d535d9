/*
 * Clears the saved "ids" entry on the main context. Only when the current group is a ChannelGroup
 * does it then add the ids to that group. The add runs on IO inside lifecycleScope, so a
 * collectLatest restart does not cancel it.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import androidx.lifecycle.lifecycleScope
import com.solsanor.iptv.utils.withMainContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.media.model.ChannelGroup

internal suspend fun GroupDetailsFragment.SelectedIdsCollector(
    ids: Set<Long>
) {
    withMainContext { SelectedIdsSaver() }
    (currentGroup.value as? ChannelGroup)?.let { group ->
        lifecycleScope.launch(Dispatchers.IO) {
            app.captions.addToGroupLambda(group, this@SelectedIdsCollector, ids)
        }
    }
}
