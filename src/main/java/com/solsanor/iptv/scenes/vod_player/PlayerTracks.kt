package com.solsanor.iptv.scenes.vod_player

import app.player.ExoPlayerController
import app.player.MediaTrack
import app.player.PlayerTypeInfo
import app.media.model.Playback
import app.media.model.XCVideoData
import androidx.core.os.bundleOf
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride

/** Plays [track] as the audio. */
fun ExoPlayerController.selectAudioTrack(track: MediaTrack) {
    player.trackSelectionParameters = player.trackSelectionParameters.buildUpon()
        .setOverrideForType(TrackSelectionOverride(track.group, track.index))
        .build()
}

/** Shows [track] as the subtitles; null turns the subtitles off. */
fun ExoPlayerController.selectSubtitleTrack(track: MediaTrack?) {
    val builder = player.trackSelectionParameters.buildUpon()
    if (track == null) {
        builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, true)
    } else {
        builder.setTrackTypeDisabled(C.TRACK_TYPE_TEXT, false)
            .setOverrideForType(TrackSelectionOverride(track.group, track.index))
    }
    player.trackSelectionParameters = builder.build()
}

/** Plays the current stream again from its start. */
fun ExoPlayerController.restart() {
    player.seekTo(0L)
    player.prepare()
    player.playWhenReady = true
}

/**
 * Plays [url] with the panel's video details: their frame rate goes with the media item, for the
 * display-mode switch to read ("xc_frameRate").
 */
fun ExoPlayerController.play(url: String, playback: Playback?, type: PlayerTypeInfo?, video: XCVideoData?) =
    play(url, playback, type, video?.frameRate?.let { bundleOf("xc_frameRate" to it) })
