package com.solsanor.iptv.scenes.settings

import app.core.PreferenceKey
import app.settings.ValueWrapper

class SettingsStringSaver(
    private val fragment: RootSettingsFragment,
) : suspend (ValueWrapper) -> Unit {
    override suspend fun invoke(value: ValueWrapper) {
        val preferences = fragment.appPreferences
        // A null value is kept as null, so both the field and the stored USER_NAME are cleared.
        val name = value.value as String?
        preferences.name = name
        preferences.store.backend.save(String::class.java, PreferenceKey.USER_NAME, name)
    }
}
