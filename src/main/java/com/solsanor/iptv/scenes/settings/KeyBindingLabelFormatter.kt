/*
 * Turns a key binding into a readable label. No binding reads as disabled, the five D-pad codes
 * use localized names, and any other code shows its number.
 */
package com.solsanor.iptv.scenes.settings

import android.view.KeyEvent
import com.studio.jplayflix.R
import com.solsanor.iptv.scenes.settings.SettingsItem.ValueFormatter
import hh.Bind as KeyBinding
import app.settings.ValueWrapper

class KeyBindingLabelFormatter(private val fragment: LiveTvInterfaceSettingsFragment) : ValueFormatter<ValueWrapper> {
    override fun format(value: ValueWrapper): String {
        val key = value.value as KeyBinding?
        val keyCode = key?.keyCode

        // A null binding gives a null code and so the disabled text, while code 66 gives "Key 66".
        val base = when (keyCode) {
            null -> fragment.getString(R.string.disabled)
            KeyEvent.KEYCODE_DPAD_CENTER -> fragment.getString(R.string.dpad_center)
            KeyEvent.KEYCODE_DPAD_LEFT -> fragment.getString(R.string.dpad_left)
            KeyEvent.KEYCODE_DPAD_RIGHT -> fragment.getString(R.string.dpad_right)
            KeyEvent.KEYCODE_DPAD_UP -> fragment.getString(R.string.dpad_up)
            KeyEvent.KEYCODE_DPAD_DOWN -> fragment.getString(R.string.dpad_down)
            else -> "Key $keyCode"
        }

        // A long-click binding gets the suffix, for example "Key 66 (Long click)", but a null
        // binding never does.
        return if (key?.longClick == true) buildString { append(base); append(" (Long click)") } else base
    }
}
