package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences
import hh.FrameRate
import hh.FrameRateStore
import hh.PlaybackPreferences

// The auto frame rate page ("/afr?live=") edits the live or the VOD player's frame rate
// settings, under its own names for the store and for FrameRate's fields.
var FrameRateStore.frameRate: FrameRate
    get() = getFrameRate()
    set(value) = setFrameRate(value)

val FrameRate.autoFrameRate: Boolean get() = enabled
val FrameRate.matchResolution: Boolean get() = switchResolution
val FrameRate.doubleFrameRate: Boolean get() = useHighestCompatibleRate
val FrameRate.showToastOnChange: Boolean get() = toastEnabled

/** The live player's preferences. */
val AppPreferences.channelPrefs: PlaybackPreferences get() = playback

/** The VOD player's preferences. */
val AppPreferences.mainPrefs: PlaybackPreferences get() = vodPlayer

typealias AutoFrameRateToggle = FrameRateEnabledToggle
typealias MatchResolutionToggle = FrameRateResolutionToggle
typealias DoubleFrameRateToggle = FrameRateHighestRateToggle
typealias ShowToastToggle = FrameRateToastToggle
