/*
 * Builds the frame-rate settings screen with four toggles: auto frame rate, match resolution,
 * double frame rate and a toast on change. The "live" argument chooses whether they read and write
 * the channel preferences or the main preferences. On each refreshIdFlow emission, the list is
 * rebuilt from the preference values current at that moment. Each toggle runs its toggle class on
 * the chosen preferences and then calls refresh(). The resulting lists are submitted to the
 * adapter with DIFF_CALLBACK.
 */
package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences
import app.settings.submitList
import app.settings.SimpleSettingsFragment
import com.studio.jplayflix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import multichoice.settings.ItemCallbacks

class AfrFragment : SimpleSettingsFragment() {
    override fun launchRestartableJobs(scope: CoroutineScope) {
        super.launchRestartableJobs(scope)
        scope.launch(Dispatchers.IO){
            // Resolved lazily through the di delegate inside the coroutine, so the lookup happens
            // on the IO dispatcher.
            val resolver : AppPreferences by di.inject()
            // requireArguments throws when the fragment has no arguments. A missing "live" key
            // reads as false and selects mainPrefs.
            val isLive = requireArguments().getBoolean("live")
            val prefs =  if(isLive) resolver.channelPrefs else resolver.mainPrefs
            // mapLatest drops a list still being built when a newer refresh emission arrives.
            refreshIdFlow.mapLatest {
                // Each value is a snapshot read when the list is built, so a toggle's new state
                // appears only in a later rebuild.
                listOf(
                    SettingsItem.ToggleItem(
                        false,
                        title = getString(R.string.auto_frame_rate),
                        identifier = SettingId.PlayerSetting.PlayerOption.AutoFrameRate,
                        toggle = {
                            AutoFrameRateToggle(prefs).invoke()
                            refresh()
                        },
                        value = prefs.frameRate.autoFrameRate
                    ),
                    SettingsItem.ToggleItem(
                        false,
                        title = getString(R.string.match_resolution),
                        toggle = {
                            MatchResolutionToggle(prefs).invoke()
                            refresh()
                        },
                        value = prefs.frameRate.matchResolution,
                        identifier = SettingId.PlayerSetting.PlayerOption.AutoFrameRate
                    ),
                    SettingsItem.ToggleItem(
                        false,
                        title = getString(R.string.double_frame_rate),
                        toggle = {
                            DoubleFrameRateToggle(prefs).invoke()
                            refresh()
                        },
                        value = prefs.frameRate.doubleFrameRate,
                        identifier = SettingId.PlayerSetting.PlayerOption.AutoFrameRate
                    ),
                    SettingsItem.ToggleItem(
                        false,
                        title = getString(R.string.show_toast_on_change),
                        toggle = {
                            ShowToastToggle(prefs).invoke()
                            refresh()
                        },
                        value = prefs.frameRate.showToastOnChange
                    )
                )
            }.collectLatest {
                // DIFF_CALLBACK lets the adapter update only the rows whose items differ from the
                // previous list.
                adapter.submitList(
                    it,
                    ItemCallbacks.DIFF_CALLBACK
                )
            }

        }

    }

}
