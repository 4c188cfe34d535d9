package com.solsanor.iptv.scenes.settings

import app.core.PreferenceKey
import app.settings.ValueWrapper

class SettingsStringSaver(
    private val fragment: RootSettingsFragment,
) : suspend (ValueWrapper) -> Unit {
    override suspend fun invoke(value: ValueWrapper) {
        val preferences = fragment.appPreferences
        // A null value is kept as null, so the stored DNS provider is cleared (the system resolver).
        val name = value.value as String?
        preferences.store.backend.save(String::class.java, PreferenceKey.currentDns, name)
    }
}
