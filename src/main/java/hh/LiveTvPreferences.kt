/*
 * Loads live TV settings from the preferences repository at construction. Booleans fall back to
 * defaults, and the three delays stay null when unset. KeyMapping keeps action-to-key bindings as
 * one stored string, writing defaults on first use and parsing them into entries. gridPreferences
 * is read from four keys, and its setter writes all four back, so a later instance reads what was
 * set.
 */
package hh

import android.view.KeyEvent.KEYCODE_DPAD_CENTER
import android.view.KeyEvent.KEYCODE_DPAD_DOWN
import android.view.KeyEvent.KEYCODE_DPAD_LEFT
import android.view.KeyEvent.KEYCODE_DPAD_RIGHT
import android.view.KeyEvent.KEYCODE_DPAD_UP
import app.core.Logger2
import app.core.PreferenceKey
import app.core.PreferencesRepository as Preferences
import kotlin.time.Duration

class LiveTvPreferences(private val preferences: Preferences) {
    var hideSubCategories = preferences.getValueNullable<Boolean>(PreferenceKey("hideSubCategories")) ?: false

    var hideChannelPrefixes = preferences.getValueNullable<Boolean>(PreferenceKey("hideChannelPrefixes")) ?: false

    var isolateGroups = preferences.getValueNullable<Boolean>(PreferenceKey("isolateGroups")) ?: false

    var hideAfterSelectionDelay = preferences.getValueNullable<Duration>(PreferenceKey("hideAfterSelectionDelay"))

    var hideAfterInactivityDelay = preferences.getValueNullable<Duration>(PreferenceKey("hideAfterInactivityDelay"))

    var zappingDelay = preferences.getValueNullable<Duration>(PreferenceKey("zappingDelay"))

    var useVerticalNav = preferences.getValueNullable<Boolean>(PreferenceKey("useVerticalNav")) ?: true

    class KeyMapping(private val preferences: Preferences) {
        private val keyMappingKey = PreferenceKey<String>("live_tv_key_mapping")


        var entries: Map<KeyAction, Bind>

        init {
            var inited = preferences.getValueNullable(keyMappingKey) != null
            // With nothing stored, defaults are written through update first, so the parse below
            // reads that string. ChannelUp and ChannelDown map to null and are dropped by
            // mapNotNull, leaving them unbound. ShowGrid and ShowEpg share the center key and
            // differ only by longClick.
            if (!inited) {
                update(
                    mapOf(
                        *KeyAction.values().mapNotNull {
                            when (it) {
                                KeyAction.ShowGrid -> it to Bind(KEYCODE_DPAD_CENTER, false)
                                KeyAction.ShowNavigation -> it to Bind(KEYCODE_DPAD_LEFT, false)
                                KeyAction.ShowBanner -> it to Bind(KEYCODE_DPAD_UP, false)
                                KeyAction.ShowTimeLine -> it to Bind(KEYCODE_DPAD_DOWN, false)
                                KeyAction.ShowDetails -> it to Bind(KEYCODE_DPAD_RIGHT, false)
                                KeyAction.ChannelUp,
                                KeyAction.ChannelDown,
                                -> null

                                KeyAction.ShowEpg -> it to Bind(KEYCODE_DPAD_CENTER, true)
                            }
                        }.toTypedArray(),
                    ),
                )
            }
            entries = (
                try {
                    // Each "#" piece splits on "|", so "ShowEpg|23|true" becomes ShowEpg to
                    // Bind(23, true). Extra parts are ignored, and a repeated action keeps its
                    // last piece. Fewer than three parts, an unknown action name or a non-numeric
                    // key code throws.
                    preferences.getValueNullable(keyMappingKey)!!.split("#").associate {
                        val (action, keyCode, longClick) = it.split("|")
                        KeyAction.valueOf(action) to Bind(keyCode.toInt(), longClick.toBoolean())
                    }
                } catch (e: Throwable) {
                    Logger2.error(message = "A try catch failed ", throwable = e)
                    null
                }
                ) ?: emptyMap()
        }

        // Stored as "action|keyCode|longClick" entries joined by '#'.
        fun update(value: Map<KeyAction, Bind>) {
            // Setting entries here also gives it a value when init calls update before the parse
            // assigns it.
            entries = value
            // Pieces follow the map's iteration order, for example
            // "ShowGrid|23|false#ShowEpg|23|true".
            val string = value.toList().joinToString(separator = "#") {
                "${it.first.name}|${it.second.keyCode}|${it.second.longClick}"
            }
            preferences.setValue(keyMappingKey, string)
        }
    }

    /**
     * Building it here means constructing LiveTvPreferences may write the default bindings.
     */
    val keyMapping = KeyMapping(preferences)

    var gridPreferences: GridPreferences = GridPreferences(
        showRecent = preferences.getValueNullable<Boolean>(PreferenceKey("live_gridPreferences_showRecent"))
            ?: true,
        showFavorites = preferences.getValueNullable<Boolean>(PreferenceKey("live_gridPreferences_showFavorites"))
            ?: true,
        showGroups = preferences.getValueNullable<Boolean>(PreferenceKey("live_gridPreferences_showGroups"))
            ?: true,
        showCategories = preferences.getValueNullable<Boolean>(PreferenceKey("live_gridPreferences_showCategories"))
            ?: true,
    )
        set(value) {
            // GridPreferences is immutable, so only a whole new value reaches this setter. Each
            // field goes to the same key it is read from above.
            field = value
            preferences.setValue(
                PreferenceKey<Boolean>("live_gridPreferences_showRecent"),
                value.showRecent,
            )
            preferences.setValue(
                PreferenceKey<Boolean>("live_gridPreferences_showFavorites"),
                value.showFavorites,
            )
            preferences.setValue(
                PreferenceKey<Boolean>("live_gridPreferences_showGroups"),
                value.showGroups,
            )
            preferences.setValue(
                PreferenceKey<Boolean>("live_gridPreferences_showCategories"),
                value.showCategories,
            )
        }
}
