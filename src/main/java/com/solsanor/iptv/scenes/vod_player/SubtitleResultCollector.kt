/*
 * For each emitted text, runs ReadSubtitleTextResult for the fragment through withMainContext.
 */
package com.solsanor.iptv.scenes.vod_player

import com.solsanor.iptv.utils.withMainContext

internal class SubtitleResultCollector(private val fragment: VodPlayerFragment) : suspend (String) -> Unit {

  override suspend fun invoke(text: String) {
      withMainContext(ReadSubtitleTextResult(fragment))
    }
}
