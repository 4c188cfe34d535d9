package com.solsanor.iptv.scenes.settings

import hh.FrameRate
import hh.PlaybackPreferences

// The player settings pages name the playback preferences differently from PlaybackPreferences;
// each of these reads and writes the one stored value.
var PlaybackPreferences.subtitleLanguage: String?
    get() = autoSubtitlesLanguage
    set(value) { autoSubtitlesLanguage = value }

var PlaybackPreferences.showBuffering: Boolean
    get() = showBufferingLoader
    set(value) { showBufferingLoader = value }

var PlaybackPreferences.tunneling: Boolean
    get() = enableTunneling
    set(value) { enableTunneling = value }

var PlaybackPreferences.audioPassthrough: Boolean
    get() = enableAudioPassThrough
    set(value) { enableAudioPassThrough = value }

var PlaybackPreferences.freezeFix: Boolean
    get() = fixLiveFreeze
    set(value) { fixLiveFreeze = value }

val PlaybackPreferences.autoFrameRate: FrameRate get() = getFrameRate()

fun PlaybackPreferences.autoFrameRate(): FrameRate = getFrameRate()

/** The VOD player's preferences, as the VOD player page's handlers name them. */
val app.core.AppPreferences.vodPlayback: PlaybackPreferences get() = vodPlayer

/** The live player's preferences, as the live player page's handlers name them. */
val app.core.AppPreferences.liveTvPlayback: PlaybackPreferences get() = playback

fun PlaybackPreferences.setPrimaryLanguage(language: String?) {
    audioLanguage = language
}

fun PlaybackPreferences.setSecondaryLanguage(language: String?) {
    autoSubtitlesLanguage = language
}

/** A display mode's refresh rate, in frames per second. */
val app.core.DisplayMode.refreshRate: Float get() = framerate
