package app.core

import app.parsing.SecurePreferenceStore

class PreferencesRepository internal constructor(secureStore: SecurePreferenceStore) {
    /**
     * Exposes the secure store only through the PreferenceStore interface.
     */
    val store: PreferenceStore = secureStore

    /** The value stored under [key], or null when nothing is stored there. */
    inline fun <reified T : Any> getValueNullable(key: PreferenceKey<T>): T? = store.get(T::class.java, key)

    /** Stores [value] under [key]; null removes it. */
    inline fun <reified T : Any> setValue(key: PreferenceKey<T>, value: T?) = store.set(T::class.java, key, value)
}
