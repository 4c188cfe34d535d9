package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences
import app.core.PreferenceKey

// The history page's per-type switches (live channels, movies, series) under the names it reads
// them by; each is the stored history flag, on unless turned off.
var AppPreferences.showLogos: Boolean
    get() = preferences.getValueNullable(PreferenceKey.channelHistoryEnabled) ?: true
    set(value) = preferences.setValue(PreferenceKey.channelHistoryEnabled, value)

var AppPreferences.showFavorites: Boolean
    get() = preferences.getValueNullable(PreferenceKey.movieHistoryEnabled) ?: true
    set(value) = preferences.setValue(PreferenceKey.movieHistoryEnabled, value)

var AppPreferences.showBanners: Boolean
    get() = preferences.getValueNullable(PreferenceKey.seriesHistoryEnabled) ?: true
    set(value) = preferences.setValue(PreferenceKey.seriesHistoryEnabled, value)
