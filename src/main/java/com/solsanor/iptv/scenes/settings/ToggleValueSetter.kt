/*
 * Flips the app-wide enabled flag, stores it under the toggle key, then restarts the fragment's
 * jobs.
 */
package com.solsanor.iptv.scenes.settings

import app.core.PreferenceKey

class ToggleValueSetter(private val fragment: RootSettingsFragment) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        fragment.appPreferences.let {
            // The new state is the inverse of the current flag, not the passed value.
            it.enabled = !fragment.appPreferences.enabled
            it.store.delegate.put(Boolean::class.javaObjectType, PreferenceKey.TOGGLE, it.enabled)
            fragment.restartJobs()
        }
    }
}
