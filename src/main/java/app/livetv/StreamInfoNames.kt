package app.livetv

import app.player.TrackInfo

// The stream info tab (LiveTvFragment2) names the stream's details its own way.

val TrackInfo.CompleteData.audioBitrate: Int? get() = audioBitRate
val TrackInfo.CompleteData.videoBitrate: Int? get() = videoBitRate
val TrackInfo.CompleteData.audioTracks: List<String> get() = audios
val TrackInfo.CompleteData.subtitleTracks: List<String> get() = subtitles
