/*
 * For each emitted track id, runs SelectSubtitleTrack with this model and fragment through
 * withMainContext.
 */
package com.solsanor.iptv.scenes.vod_player

import com.solsanor.iptv.utils.withMainContext

internal class SubtitleSelectionCollector(private val model: VodPlayerViewModel, private val fragment: VodPlayerFragment) : suspend (String) -> Unit {

  override suspend fun invoke(id: String) {
      withMainContext(SelectSubtitleTrack(model, fragment, id))
    }
}
