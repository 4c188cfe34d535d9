/*
 * Flips the toggle preference held by the fragment, persists the flipped value under
 * PreferenceKey.TOGGLE as a boxed Boolean, then redraws the settings UI.
 */
package com.solsanor.iptv.scenes.settings

import app.core.PreferenceKey

class BooleanToggleHandler(
    private val fragment: RootSettingsFragment,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        val preferences = fragment.appPreferences
        preferences.isToggled = !fragment.appPreferences.isToggled
        preferences.store.backend.save(Boolean::class.javaObjectType, PreferenceKey.TOGGLE, preferences.isToggled)
        fragment.updateUi()
    }
}
