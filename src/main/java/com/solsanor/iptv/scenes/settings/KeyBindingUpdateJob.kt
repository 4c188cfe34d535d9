/*
 * Rebinds one key action. It copies the current mapping, drops every action using the same key
 * code and long-click pair, then sets or clears this action and writes the whole map back.
 */
package com.solsanor.iptv.scenes.settings

import hh.KeyAction
import hh.Bind as KeyBinding
import app.core.AppPreferences
import app.settings.ValueWrapper

class KeyBindingUpdateJob(
    private val action: KeyAction,
    private val settings: Lazy<AppPreferences>,
) : suspend (ValueWrapper) -> Unit {
    override suspend fun invoke(keyBinding: ValueWrapper) {
        val bindings = settings.value.liveTv.keyMapping
        val key = keyBinding.value as KeyBinding?
        val map = bindings.entries.toMutableMap()
        // A key combination can only be bound to one action: drop any existing use of it
        key?.let { newKey ->
            val conflicts = map.mapNotNull { (action, binding) ->
                if (binding.keyCode == newKey.keyCode && binding.longClick == newKey.longClick) action else null
            }
            conflicts.forEach { map.remove(it) }
        }
        if (key == null) {
            map.remove(action)
        } else {
            // If the action already held this exact key, the conflict pass removed it, and this
            // line puts it back.
            map[action] = key
        }
        // The changes were made to a copy, so the stored mapping only changes at this assignment.
        bindings.entries = map
    }
}
