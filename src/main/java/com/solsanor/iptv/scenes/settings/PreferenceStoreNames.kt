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

// The display-mode saver's names: the helper's mode id is the fallback id it switches to when no
// frame rate is saved, its flow the mode to switch the window to.
var app.player.DisplayModeHelper.Companion.modeId: Int?
    get() = fallbackId
    set(value) { fallbackId = value }
val app.player.DisplayModeHelper.Companion.modeIdFlow get() = currentMode

/** ListAdapter's submitList on the rows' Leanback adapter: the new rows are diffed in, then [commitCallback] runs. */
fun androidx.leanback.widget.ArrayObjectAdapter.submitList(items: List<SettingsItem>, commitCallback: Runnable?) {
    setItems(items, multichoice.settings.ItemCallbacks.DIFF_CALLBACK)
    commitCallback?.run()
}
