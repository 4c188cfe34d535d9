/*
 * Builds the list of video-on-demand player settings from the stored preferences and shows it in
 * the fragment's adapter. Each time restartTrigger emits, the full list is rebuilt from the
 * current preference values. The rebuilt list is then collected on the IO dispatcher and handed to
 * the adapter inside withMain, using a diff callback. Items either write straight to
 * preferences.vodPlayer or pass the work to handler objects that receive the preferences as a
 * Lazy.
 */
package com.solsanor.iptv.scenes.settings

import com.solsanor.iptv.utils.withMain
import com.studio.jplayflix.R
import di.inject
import multichoice.settings.ItemCallbacks.Companion.DIFF_CALLBACK as SettingsItemDiff
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import hh.FrameRateStore
import app.core.AppPreferences
import app.settings.SimpleSettingsFragment
import app.settings.ValueWrapper
import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * Settings page that turns preferences.vodPlayer into header, choice, toggle and navigation rows.
 */
class VodPlayerSettingsFragment : SimpleSettingsFragment() {

    override fun launchRestartableJobs(scope: CoroutineScope) {
        // Keeps the jobs the base class launches in this scope; this method only adds the
        // list-building job beside them.
        super.launchRestartableJobs(scope)
        // One preferences instance is shared by the list builder and all inline lambdas below, so
        // reads and writes go to the same object.
        val preferences: AppPreferences by inject()
        // Handed to the setting handlers that take the preferences lazily
        val lazyPreferences = lazy { preferences }

        // mapLatest rebuilds the list on every trigger emission and cancels an unfinished build if
        // a newer emission arrives. Because every value is read from preferences at build time, a
        // rebuild reflects writes made since the last one.
        val data = restartTrigger.mapLatest {
            // Rows appear in this order, and each header groups the rows after it. Durations are
            // shown in seconds, so a ten-second step is labelled "10s". The auto-framerate row
            // re-reads autoFrameRate.enabled on every rebuild to choose its right-hand text. In
            // each inline toggle the preference is flipped before refresh() is called, so anything
            // refresh() causes sees the new value.
            listOf(
                // Localization Settings
                SettingsItem.HeaderItem(getString(R.string.localization)),
                SettingsItem.MultiChoiceItem(
                    title = getString(R.string.settings_audio_language),
                    values = FrameRateStore.PlaybackOptions.languages.map { l -> ValueWrapper(l) },
                    value = ValueWrapper(preferences.vodPlayer.audioLanguage),
                    formatter = AudioTrackLabelMapper(this@VodPlayerSettingsFragment),
                    update = VodPreferredLanguageCollector(lazyPreferences),
                    identifier = SettingId.PlayerSetting.PlayerOption.AudioLanguage,
                ),
                SettingsItem.MultiChoiceItem(
                    title = getString(R.string.settings_subtitle_language),
                    values = FrameRateStore.PlaybackOptions.languages.map { l -> ValueWrapper(l) },
                    value = ValueWrapper(preferences.vodPlayer.subtitleLanguage),
                    formatter = SubtitleTrackLabelMapper(this@VodPlayerSettingsFragment),
                    update = VodSecondaryLanguageCollector(lazyPreferences),
                    identifier = SettingId.PlayerSetting.PlayerOption.AutoSubtitlesLanguage,
                ),

                // Playback control settings
                SettingsItem.HeaderItem("Playback control"),
                SettingsItem.ToggleItem(
                    title = getString(R.string.next_episode),
                    value = preferences.vodPlayer.nextEpisode,
                    toggle = VodToggleHandler(this@VodPlayerSettingsFragment, lazyPreferences)
                ),
                SettingsItem.MultiChoiceItem(
                    title = getString(R.string.fast_forward_duration),
                    values = FrameRateStore.PlaybackOptions.seekDurations,
                    value = preferences.vodPlayer.fastForwardDuration,
                    formatter = SettingsItem.ValueFormatter<Duration> { d -> d.toString(DurationUnit.SECONDS) },
                    update = VodDurationCollector(lazyPreferences),
                    identifier = SettingId.PlayerSetting.PlayerOption.FastForwardDuration,
                ),
                SettingsItem.MultiChoiceItem(
                    title = getString(R.string.fast_rewind_duration),
                    values = FrameRateStore.PlaybackOptions.seekDurations,
                    value = preferences.vodPlayer.fastRewindDuration,
                    formatter = SettingsItem.ValueFormatter<Duration> { d -> d.toString(DurationUnit.SECONDS) },
                    update = { duration: Duration -> preferences.vodPlayer.fastRewindDuration = duration },
                    identifier = SettingId.PlayerSetting.PlayerOption.FastRewindDuration,
                ),

                // Player options
                SettingsItem.HeaderItem(getString(R.string.player_options)),
                SettingsItem.NavItem(
                    title = "Auto framerate (AFR)",
                    rightText = getString(if (preferences.vodPlayer.autoFrameRate.enabled) R.string.enabled else R.string.disabled),
                    destination = SettingsItem.NavTarget.StringTarget("/afr?live=false"),
                    identifier = SettingId.PlayerSetting.PlayerOption.AutoFrameRate,
                ),
                SettingsItem.ToggleItem(
                    title = getString(R.string.show_buffering_loader),
                    value = preferences.vodPlayer.showBuffering,
                    toggle = {
                        preferences.vodPlayer.showBuffering = !preferences.vodPlayer.showBuffering
                        refresh()
                    },
                    identifier = SettingId.PlayerSetting.PlayerOption.ShowBuffering,
                ),
                SettingsItem.MultiChoiceItem(
                    title = "Buffer size",
                    values = FrameRateStore.PlaybackOptions.bufferSizes.map { size -> ValueWrapper(size) },
                    value = ValueWrapper(preferences.vodPlayer.bufferSize),
                    formatter = SettingsItem.ValueFormatter<ValueWrapper> {
                        // A wrapped size of 64 shows as "64 mb", and a null value shows as "Auto".
                        // The update lambda writes the wrapped value back as Long?, so null is
                        // stored for Auto.
                        it.value?.let { size -> "$size mb" } ?: "Auto"
                    },
                    update = { size: ValueWrapper -> preferences.vodPlayer.bufferSize = size.value as Long? },
                    identifier = SettingId.PlayerSetting.PlayerOption.BufferSize,
                ),
                SettingsItem.ToggleItem(
                    title = getString(R.string.tunneling),
                    value = preferences.vodPlayer.tunneling,
                    toggle = {
                        preferences.vodPlayer.tunneling = !preferences.vodPlayer.tunneling
                        refresh()
                    },
                    identifier = SettingId.PlayerSetting.PlayerOption.Tunneling,
                ),
                SettingsItem.ToggleItem(
                    title = "Audio passthrough",
                    value = preferences.vodPlayer.audioPassthrough,
                    toggle = {
                        preferences.vodPlayer.audioPassthrough = !preferences.vodPlayer.audioPassthrough
                        refresh()
                    },
                    identifier = SettingId.PlayerSetting.PlayerOption.AudioPassthrough,
                ),
            )
        }

        // The collector runs on the IO dispatcher, and only the adapter call below is wrapped in
        // withMain.
        scope.launch(Dispatchers.IO) {
            // collectLatest cancels the handling of an older list if a newer one arrives before
            // its adapter update finishes, so only the latest list is kept.
            data.collectLatest { items ->
                withMain {
                    // SettingsItemDiff is the diff callback the adapter uses when it applies the
                    // new list.
                    adapter.setItems(items, SettingsItemDiff)
                }
            }
        }
    }

    /**
     * Reading state.value resolves the Lazy on the first call, and later calls return that same
     * instance.
     */
    companion object {
        /** The preferences behind the page's handlers, resolved when a handler first runs. */
        fun settingsOf(state: Lazy<AppPreferences>): AppPreferences = state.value
    }
}
