package com.solsanor.iptv.scenes.settings

import app.core.AppPreferences
import app.core.PreferenceKey
import app.core.PreferenceStore

// The settings handlers reach the preference store as appPreferences.store, and write through it
// under the names backend.save and delegate.put: all of them are the one PreferenceStore.
val AppPreferences.store: PreferenceStore get() = preferences.store
val PreferenceStore.backend: PreferenceStore get() = this
val PreferenceStore.delegate: PreferenceStore get() = this
fun <T> PreferenceStore.save(type: Class<T>, key: PreferenceKey<T>, value: T?) = set(type, key, value)
fun <T> PreferenceStore.put(type: Class<T>, key: PreferenceKey<T>, value: T?) = set(type, key, value)
