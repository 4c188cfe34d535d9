package com.solsanor.iptv.scenes.catchup

import com.solsanor.iptv.utils.runSuspend
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.entities.PlayableEpg
import app.media.model.Epg
import app.resolver.Item

internal suspend fun EpgQuickActionsFragment.EpgPlayCoroutine(
    epgResource: Item<out Channel>,
    channel: Epg
) {
    val ch = epgResource.value
    val id = ch.id
    // The channel id is used as both channel and stream id, and a channel with no name gets an
    // empty title.
    val epg = PlayableEpg(
        epg = channel,
        channel = id,
        channelName = ch.name ?: "",
        playback = null,
        id = id,
        format = ""
    )

    runSuspend {
        EpgNavigationCoroutine(epg)
    }
}
