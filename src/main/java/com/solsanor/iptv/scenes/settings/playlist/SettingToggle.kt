/*
 * Callback that flips one of four boolean states picked by target, ignoring the Boolean it
 * receives.
 */
package com.solsanor.iptv.scenes.settings.playlist

import androidx.compose.runtime.MutableState

class SettingToggle(
    private val target: Int,
    private val running: MutableState<Boolean>,
    private val paused: MutableState<Boolean>,
    private val autoSync: MutableState<Boolean>,
    private val wifiOnly: MutableState<Boolean>,
    private val notify: MutableState<Boolean>,
    private val flag: MutableState<Boolean>
) : (Boolean) -> Unit {
    override fun invoke(b: Boolean) {
        // Nothing changes while running is true or paused.isOn() holds.
        if (running.value || paused.isOn()) return
        // A target outside 0 to 3 flips nothing.
        when (target) {
            0 -> autoSync.value = !autoSync.value
            1 -> wifiOnly.value = !wifiOnly.value
            2 -> notify.value = !notify.value
            3 -> flag.value = !flag.value
        }
    }
}
