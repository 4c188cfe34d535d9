/*
 * Labels a display-mode choice: a null mode reads "System default", otherwise width, height and a
 * four-decimal refresh rate, e.g. 1920x1080 @ 59.9400 Hz.
 */
package com.solsanor.iptv.scenes.settings

import app.core.DisplayMode
import app.settings.ValueWrapper

object DisplayModeFormatter : SettingsItem.ValueFormatter<ValueWrapper> {
    override fun format(value: ValueWrapper): String {
        val display = value.value as DisplayMode?
        return if (display == null) "System default"
        else "${display.width}x${display.height} @ ${"%.4f".format(display.refreshRate)} Hz"
    }
}
