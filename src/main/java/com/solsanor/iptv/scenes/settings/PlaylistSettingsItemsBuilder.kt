/*
 * Builds the playlist settings screen for one profile as a flat list of SettingsItem entries, then
 * hands the list to renderSettings through SettingsListRenderer. Headers split the list into
 * sections: playlist info and deletion, channel filtering, category navigation, refresh options
 * and EPG options. Each interactive item gets a handler object built from the fragment and, for
 * most, the profile; that handler receives the user's action. The builder itself only reads
 * current values from the profile. Those values are copied into the items once, so later changes
 * to the profile show only after build runs again.
 */
package com.solsanor.iptv.scenes.settings

import com.solsanor.iptv.utils.renderSettings
import com.studio.jplayflix.R
import kotlin.time.Duration.Companion.days
import kotlin.time.Duration.Companion.hours
import app.media.model.Category
import app.media.model.Profile
import com.solsanor.iptv.scenes.settings.SettingId as SettingsId
import com.solsanor.iptv.scenes.settings.SettingsFragment.CategoryPaths

/**
 * Holds only the fragment. Every label is looked up through it, and it is passed to every handler
 * and to the renderer.
 */
internal class PlaylistSettingsItemsBuilder(
    private val fragment: PlaylistSettingsFragment,
) {
    /**
     * Every shown value comes from profile and its epgSettings at call time. An outdated Profile
     * therefore shows outdated toggles, intervals and offsets.
     */
    internal suspend fun build(profile: Profile) {
        // The list order is the display order. The refresh interval offers ten choices, from 2
        // hours up to 7 days, with profile.syncInterval as currentValue. EPG history offers the
        // integers 0 through 14, which is 15 choices, formatted by DurationFormatter. The Live TV,
        // Movies and Series labels each appear twice: first as category navigation, then as sync
        // toggles. The EPG URL action carries the custom URL inside its identifier. The time
        // offset action shows epgTimeOffset.toString() as its right-hand text.
        val items = listOf(
            SettingsItem.HeaderItem(
                fragment.getString(R.string.my_playlist)
            ),
            SettingsItem.NavItem(
                text = fragment.getString(R.string.information),
                target = SettingsItem.NavTarget.StringTarget(
                    buildString {
                        // The info path uses profile.uuid: a uuid of "abc" gives
                        // "/playlist/abc/info". The channel-filter path below uses profile.id
                        // instead.
                        append("/playlist/")
                        append("${profile.uuid}/info")
                    }
                ),
            ),
            SettingsItem.ActionItem(
                text = fragment.getString(R.string.delete_playlist),
                isDangerous = true,
                action = DeletePlaylistDialog(fragment),
            ),
            SettingsItem.HeaderItem(
                fragment.getString(R.string.channels)
            ),
            SettingsItem.NavItem(
                text = fragment.getString(R.string.filter_channels),
                target = SettingsItem.NavTarget.StringTarget(
                    "/playlist/${profile.id}/live_categories"
                ),
            ),
            SettingsItem.HeaderItem(
                fragment.getString(R.string.categories)
            ),
            SettingsItem.NavItem(
                text = fragment.getString(R.string.live_tv),
                target = SettingsItem.NavTarget.StringTarget(
                    CategoryPaths.PlaylistCategoryPaths.categoryPath(profile, Category.CategoryType.Live)
                ),
            ),
            SettingsItem.NavItem(
                text = fragment.getString(R.string.movies),
                target = SettingsItem.NavTarget.StringTarget(
                    CategoryPaths.PlaylistCategoryPaths.categoryPath(profile, Category.CategoryType.Movies)
                ),
            ),
            SettingsItem.NavItem(
                text = fragment.getString(R.string.series),
                target = SettingsItem.NavTarget.StringTarget(
                    CategoryPaths.PlaylistCategoryPaths.categoryPath(profile, Category.CategoryType.Series)
                ),
            ),
            SettingsItem.HeaderItem(
                fragment.getString(R.string.playlist_refreshing)
            ),
            SettingsItem.MultiChoiceItem(
                text = fragment.getString(R.string.refresh_interval),
                values = listOf(
                    2.hours,
                    6.hours,
                    12.hours,
                    1.days,
                    2.days,
                    3.days,
                    4.days,
                    5.days,
                    6.days,
                    7.days,
                ),
                currentValue = profile.syncInterval,
                update = ItemOffsetUpdater(fragment, profile),
            ),
            SettingsItem.ToggleItem(
                text = fragment.getString(R.string.live_tv),
                isChecked = profile.isChannelsSyncEnabled,
                updater = ChannelsSyncToggleHandler(fragment, profile),
            ),
            SettingsItem.ToggleItem(
                text = fragment.getString(R.string.movies),
                isChecked = profile.isMoviesSyncEnabled,
                updater = MoviesSyncToggleHandler(fragment, profile),
            ),
            SettingsItem.ToggleItem(
                text = fragment.getString(R.string.series),
                isChecked = profile.isSeriesSyncEnabled,
                updater = SeriesSyncToggleHandler(fragment, profile),
            ),
            SettingsItem.ToggleItem(
                text = fragment.getString(R.string.epg),
                isChecked = profile.isEpgSyncEnabled,
                updater = EpgSyncToggleHandler(fragment, profile),
            ),
            SettingsItem.ActionItem(
                text = fragment.getString(R.string.sync_now),
                isDangerous = false,
                action = SyncDialogLauncher(fragment, profile),
            ),
            SettingsItem.HeaderItem(
                fragment.getString(R.string.epg)
            ),
            SettingsItem.MultiChoiceItem(
                text = fragment.getString(R.string.history),
                values = (0..14).toList(),
                currentValue = profile.epgSettings.epgHistoryDays,
                valueFormatter = DurationFormatter,
                update = ScheduleOffsetUpdater(fragment, profile),
            ),
            SettingsItem.ToggleItem(
                text = fragment.getString(R.string.use_custom_url),
                isChecked = profile.epgSettings.useCustomUrl,
                updater = UseCustomUrlToggleHandler(fragment, profile),
            ),
            SettingsItem.ActionItem(
                text = fragment.getString(R.string.epg_url),
                isDangerous = false,
                action = EpgUrlEditHandler(fragment, profile),
                identifier = SettingsId.PlaylistSource.EpgUrl(profile.epgSettings.customUrl),
            ),
            SettingsItem.ToggleItem(
                text = fragment.getString(R.string.gzip),
                isChecked = profile.epgSettings.isGzipEpg,
                updater = GzipToggleHandler(fragment, profile),
            ),
            SettingsItem.ActionItem(
                text = fragment.getString(R.string.clear_history),
                isDangerous = false,
                action = ClearHistoryHandler(fragment, profile),
            ),
            SettingsItem.ActionItem(
                text = fragment.getString(R.string.time_offset),
                isDangerous = false,
                action = TimeOffsetDialog(fragment, profile),
                rightText = profile.epgSettings.epgTimeOffset.toString(),
            ),
        )
        // Rendering runs only after the whole list exists, so the renderer receives every item in
        // a single call.
        renderSettings(SettingsListRenderer(fragment, items))
    }
}
