/*
 * Saves a chosen exit mode into preferences by its enum name, then restarts the fragment's jobs.
 */
package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences
import app.core.PreferenceKey

class ExitModeSetter(private val fragment: RootSettingsFragment) : suspend (AppPreferences.ExitMode) -> Unit {
    override suspend fun invoke(mode: AppPreferences.ExitMode) {
        // Stored as the enum's name string under the "exitMode" key, and written before
        // restartJobs runs.
        fragment.appPreferences.store.delegate.put(String::class.java, PreferenceKey<String>("exitMode"), mode.name)
        fragment.restartJobs()
    }
}
