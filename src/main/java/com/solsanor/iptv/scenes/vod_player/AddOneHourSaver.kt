/*
 * Starts live playback on the same channel for a one-hour slot that begins when the given
 * programme ends, reusing the playable's id and channel name; the scope argument is unused.
 */
package com.solsanor.iptv.scenes.vod_player

import fr.selleren.domain.entities.PlayableEpg
import kotlinx.coroutines.CoroutineScope
import app.media.model.Category
import app.media.model.Epg
import kotlin.time.Duration.Companion.hours

class AddOneHourSaver(
    private val model: VodPlayerViewModel,
    private val playable: PlayableEpg,
    private val epg: Epg
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // For an epg ending at 21:00, the new entry runs from 21:00 to 22:00.
        model.startPlayback(
            playable.id,
            Category.Type.Live,
            PlayableEpg(
                epg.copy(begin = epg.end, end = epg.end + 1.hours),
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
