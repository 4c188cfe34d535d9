/*
 * Persists the chosen display mode as one pipe-joined string under "app_framerate" and, for a
 * non-null mode, pushes its id into DisplayModeHelper's field and flow before redrawing the
 * settings UI.
 */
package com.solsanor.iptv.scenes.settings

import app.player.DisplayModeHelper
import app.core.DisplayMode
import app.core.PreferenceKey
import app.settings.ValueWrapper

class FrameRateSettingSaver(
    private val fragment: RootSettingsFragment,
) : suspend (ValueWrapper) -> Unit {
    override suspend fun invoke(value: ValueWrapper) {
        val preferences = fragment.appPreferences
        val display = value.value as DisplayMode?
        val packed = display?.let { "${it.id}|${it.width}|${it.height}|${it.refreshRate}" }
        preferences.store.backend.save(String::class.java, PreferenceKey("app_framerate"), packed)
        if (display != null) {
            val displayId = display.id
            DisplayModeHelper.modeId = displayId
            DisplayModeHelper.modeIdFlow.value = displayId
        }
        fragment.updateUi()
    }
}
