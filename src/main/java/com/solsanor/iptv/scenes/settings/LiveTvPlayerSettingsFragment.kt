/*
 * Builds the settings page for the live TV player and keeps it in step with the stored playback
 * preferences. Each time refreshId emits, the whole item list is built again from the current
 * preference values. The list then goes to the adapter on the main thread. Multi-choice items
 * write the picked value straight into the preferences, and toggle items flip a boolean and then
 * call resetRefreshId.
 */
package com.solsanor.iptv.scenes.settings

import multichoice.settings.ItemCallbacks.Companion.DIFF_CALLBACK as ItemDiffCallback
import com.solsanor.iptv.utils.runOnMain as updateOnMain
import com.studio.jplayflix.R
import di.injection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import org.kodein.di.instance
import hh.FrameRateStore
import app.core.AppPreferences
import app.settings.SimpleSettingsFragment
import app.settings.ValueWrapper
import com.solsanor.iptv.scenes.settings.SettingsItem as SettingItem

/**
 * Adds no state of its own: refreshId, resetRefreshId and adapter all come from
 * SimpleSettingsFragment, and this class only adds the item list and its collector.
 */
class LiveTvPlayerSettingsFragment : SimpleSettingsFragment() {

    /**
     * The base class hands in the scope, so the collector launched here runs only as long as that
     * scope lives. The base implementation runs first, before this page's job starts.
     */
    override fun launchRestartableJobs(scope: CoroutineScope) {
        super.launchRestartableJobs(scope)

        // A lazy delegate: the preferences are only looked up on first access, which happens
        // inside the mapLatest block when the first list is built.
        val preferences: AppPreferences by injection.di.instance()

        // The item list is rebuilt every time refreshId emits a new id
        val data = refreshId.mapLatest {
            // Every entry is non-null, so the list is simply the items in order. Each build reads
            // the preferences again, so values and labels are current. For example, the AFR row
            // shows enabled or disabled from autoFrameRate().enabled at build time. ValueWrapper
            // lets null be picked as a choice: the language formatter shows the disabled text for
            // null, and the buffer formatter shows "Auto" for null and "64 mb" for 64. Each toggle
            // reads the stored boolean and writes its negation, so true becomes false.
            listOfNotNull(
                SettingItem.HeaderItem(getString(R.string.localization)),
                SettingItem.MultiChoiceItem(
                    title = getString(R.string.settings_audio_language),
                    items = FrameRateStore.PlaybackOptions.languages.map(::ValueWrapper),
                    value = ValueWrapper(preferences.playback.audioLanguage),
                    formatter = { it.value as String? ?: getString(R.string.disabled) },
                    toggle = { preferences.playback.audioLanguage = it.value as String? },
                    identifier = SettingId.PlayerSetting.PlayerOption.AudioLanguage
                ),
                SettingItem.MultiChoiceItem(
                    title = getString(R.string.settings_subtitle_language),
                    items = FrameRateStore.PlaybackOptions.languages.map(::ValueWrapper),
                    value = ValueWrapper(preferences.playback.subtitleLanguage),
                    formatter = { it.value as String? ?: getString(R.string.disabled) },
                    toggle = { preferences.playback.subtitleLanguage = it.value as String? },
                    identifier = SettingId.PlayerSetting.PlayerOption.AutoSubtitlesLanguage
                ),

                SettingItem.HeaderItem("Playback control"),
                SettingItem.MultiChoiceItem(
                    title = getString(R.string.fast_forward_duration),
                    items = FrameRateStore.PlaybackOptions.seekDurations,
                    value = preferences.playback.fastForwardDuration,
                    formatter = { it.toString() },
                    toggle = { preferences.playback.fastForwardDuration = it },
                    identifier = SettingId.PlayerSetting.PlayerOption.FastForwardDuration
                ),
                SettingItem.MultiChoiceItem(
                    title = getString(R.string.fast_rewind_duration),
                    items = FrameRateStore.PlaybackOptions.seekDurations,
                    value = preferences.playback.fastRewindDuration,
                    formatter = { it.toString() },
                    toggle = {
                        preferences.playback.fastRewindDuration = it
                    },
                    identifier = SettingId.PlayerSetting.PlayerOption.FastRewindDuration
                ),

                SettingItem.HeaderItem(getString(R.string.player_options)),
                SettingItem.ToggleItem(
                    title = "Freeze fix",
                    value = preferences.playback.freezeFix,
                    toggle = {
                        preferences.playback.freezeFix = !preferences.playback.freezeFix
                        resetRefreshId()
                    }
                ),
                SettingItem.NavItem(
                    title = "Auto framerate (AFR)",
                    destination = SettingItem.NavTarget.StringTarget("/afr?live=true"),
                    rightText = getString(
                        if (preferences.playback.autoFrameRate().enabled) R.string.enabled else R.string.disabled
                    ),
                    identifier = SettingId.PlayerSetting.PlayerOption.AutoFrameRate
                ),
                SettingItem.ToggleItem(
                    title = getString(R.string.show_buffering_loader),
                    value = preferences.playback.showBuffering,
                    identifier = SettingId.PlayerSetting.PlayerOption.ShowBuffering,
                    toggle = {
                        preferences.playback.showBuffering = !preferences.playback.showBuffering
                        resetRefreshId()
                    }
                ),
                SettingItem.MultiChoiceItem(
                    title = "Buffer size",
                    items = FrameRateStore.PlaybackOptions.bufferSizes.map(::ValueWrapper),
                    value = ValueWrapper(preferences.playback.bufferSize),
                    formatter = { if (it.value == null) "Auto" else "${it.value} mb" },
                    toggle = {
                        preferences.playback.bufferSize = it.value as Long?
                    },
                    identifier = SettingId.PlayerSetting.PlayerOption.BufferSize
                ),
                SettingItem.ToggleItem(
                    title = getString(R.string.tunneling),
                    value = preferences.playback.tunneling,
                    identifier = SettingId.PlayerSetting.PlayerOption.Tunneling,
                    toggle = {
                        preferences.playback.tunneling = !preferences.playback.tunneling
                        resetRefreshId()
                    }
                ),
                SettingItem.ToggleItem(
                    title = "Audio passthrough",
                    value = preferences.playback.audioPassthrough,
                    identifier = SettingId.PlayerSetting.PlayerOption.AudioPassthrough,
                    toggle = {
                        preferences.playback.audioPassthrough = !preferences.playback.audioPassthrough
                        resetRefreshId()
                    }
                )
            )
        }

        // Collection runs on the IO dispatcher, and mapLatest runs in that context too. Because
        // mapLatest cancels a build still in progress when a newer id arrives, only the newest
        // list is delivered.
        scope.launch(Dispatchers.IO) {
            data.collect {
                // The list is built off the main thread, so the adapter update has to be sent back
                // to the main thread here.
                updateOnMain {
                    // The diff callback lets the adapter compare the old and new lists and apply
                    // only what changed, instead of replacing every row on each rebuild.
                    adapter.setItems(it, ItemDiffCallback)
                }
            }
        }
    }

    /**
     * Reading state.value starts the Lazy on the first call. Every later call returns that same
     * AppPreferences instance.
     */
    companion object {
        /** The preferences behind the page's handlers, resolved when a handler first runs. */
        fun getSettings(state: Lazy<AppPreferences>): AppPreferences = state.value
    }
}
