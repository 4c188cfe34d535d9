package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences
import app.core.PreferenceKey
import app.core.PreferenceStore
import app.core.PreferencesRepository
import di.inject
import hh.GridPreferences
import hh.LiveTvPreferences

// The live TV interface page and its handlers name the live TV preferences their own way; these
// read and write the same stored values.
val AppPreferences.liveTv: LiveTvPreferences get() = liveTvPreferences

/** The preferences repository behind the live TV preferences (the app's one repository). */
val LiveTvPreferences.preferences: PreferencesRepository
    get() {
        val appPreferences: AppPreferences by inject()
        return appPreferences.preferences
    }

/** Writes one value: `store[key] = value`. */
inline operator fun <reified T : Any> PreferenceStore.set(key: PreferenceKey<T>, value: T?) =
    set(T::class.java, key, value)

val GridPreferences.recentlyWatched: Boolean get() = showRecent
val GridPreferences.myWatchlist: Boolean get() = showFavorites
val GridPreferences.myGroups: Boolean get() = showGroups
val GridPreferences.categories: Boolean get() = showCategories
