package com.solsanor.iptv.scenes.settings

import app.media.model.Profile

// The playlist page's sync toggles under the names PlaylistSettingsItemsBuilder gives them.
typealias ChannelsSyncToggleHandler = ToggleOptionI
typealias MoviesSyncToggleHandler = ToggleOptionJ
typealias SeriesSyncToggleHandler = ToggleOptionK
typealias EpgSyncToggleHandler = ToggleOptionL

/** Switches the playlist between the panel's guide and its custom XMLTV address. */
class UseCustomUrlToggleHandler(
    private val fragment: PlaylistSettingsFragment,
    private val profile: Profile,
) : (Boolean) -> Unit {
    override fun invoke(oldValue: Boolean) {
        fragment.saveProfile(
            profile.copy(epgSettings = profile.epgSettings.copy(useCustomUrl = !profile.epgSettings.useCustomUrl))
        )
    }
}

/** Switches whether the custom guide is downloaded gzip-compressed. */
class GzipToggleHandler(
    private val fragment: PlaylistSettingsFragment,
    private val profile: Profile,
) : (Boolean) -> Unit {
    override fun invoke(oldValue: Boolean) {
        fragment.saveProfile(
            profile.copy(epgSettings = profile.epgSettings.copy(isGzipEpg = !profile.epgSettings.isGzipEpg))
        )
    }
}

/** Shows a built list of rows on the page. */
class SettingsListRenderer(
    private val fragment: app.settings.SimpleSettingsFragment,
    private val items: List<SettingsItem>,
) : () -> Unit {
    override fun invoke() {
        fragment.adapter.setItems(items, multichoice.settings.ItemCallbacks.DIFF_CALLBACK)
    }
}
