/*
 * Finds the track with the given id in the model's audio track list and passes it to the fragment
 * player's selectAudioTrack.
 */
package com.solsanor.iptv.scenes.vod_player

class ApplySubtitleTrack(private val model: VodPlayerViewModel, private val fragment: VodPlayerFragment, private val id: String) : suspend () -> Unit {

  override suspend fun invoke() {
      // If no id matches, or the player is null, nothing is selected.
      val subtitleTrack = (model.state.audioTracks.value.find { subtitleTrack -> subtitleTrack.id == id }) ?: return
      fragment.player?.selectAudioTrack(subtitleTrack)
    }
}
