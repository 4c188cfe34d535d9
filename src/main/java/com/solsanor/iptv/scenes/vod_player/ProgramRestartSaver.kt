/*
 * Starts live playback of the given epg entry, unchanged, on the current playable's channel,
 * reusing its id and channel name.
 */
package com.solsanor.iptv.scenes.vod_player

import fr.selleren.domain.entities.PlayableEpg
import kotlinx.coroutines.CoroutineScope
import app.media.model.Category
import app.media.model.Epg

class ProgramRestartSaver(
    private val model: VodPlayerViewModel,
    private val playable: PlayableEpg,
    private val epg: Epg?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a next programme there is nothing to start.
        epg ?: return
        // Unlike AddOneHourSaver, the entry keeps its own begin and end times; the scope argument
        // is unused.
        model.startPlayback(
            playable.id,
            Category.Type.Live,
            PlayableEpg(
                epg,
                playable.channel,
                playable.channelName,
                null,
                playable.id,
                ""
            ),
            false
        )
    }
}
