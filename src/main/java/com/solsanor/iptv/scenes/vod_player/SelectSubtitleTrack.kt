/*
 * Selects on the player the subtitle track with the given id. An unknown id, or a track whose
 * isDisabled returns true, is passed as null.
 */
package com.solsanor.iptv.scenes.vod_player

internal class SelectSubtitleTrack(private val model: VodPlayerViewModel, private val fragment: VodPlayerFragment, private val id: String) : suspend () -> Unit {

  override suspend fun invoke() {
      val subtitleTrack = (model.state.subtitleTracks.value.find { subtitleTrack -> subtitleTrack.id == id })
      fragment.player?.selectSubtitleTrack(subtitleTrack?.takeIf { subtitleTrack -> !subtitleTrack.isDisabled() })
    }
}
