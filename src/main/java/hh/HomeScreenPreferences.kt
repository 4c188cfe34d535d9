/*
 * Reads three home screen flags once, at construction, each defaulting to true when the repository
 * holds no stored value.
 */
package hh

import app.core.PreferenceKey
import app.core.PreferencesRepository as Preferences

class HomeScreenPreferences(private val preferences: Preferences) {
    var showTrendingMovies = preferences.getValueNullable<Boolean>(PreferenceKey("showTrendingMovies")) ?: true

    var showTrendingSeries = preferences.getValueNullable<Boolean>(PreferenceKey("showTrendingSeries")) ?: true

    var fetchMetaDataOnHomeScreen =
        preferences.getValueNullable<Boolean>(PreferenceKey("fetchMetaDataOnHomeScreen")) ?: true
}
