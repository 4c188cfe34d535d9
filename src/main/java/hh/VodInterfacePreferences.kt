/*
 * Reads three VOD interface flags once at construction, each true unless a value is stored under
 * its "vod_interface_" key.
 */
package hh

import app.core.PreferenceKey
import app.core.PreferencesRepository as Preferences

class VodInterfacePreferences(private val preferences: Preferences) {
    var showActors = preferences.getValueNullable<Boolean>(PreferenceKey("vod_interface_actors")) ?: true

    var showRecommendations = preferences
        .getValueNullable<Boolean>(PreferenceKey("vod_interface_recommendations")) ?: true

    var showSimilar = preferences.getValueNullable<Boolean>(PreferenceKey("vod_interface_similar")) ?: true
}
