/*
 * Reads and writes values by typed key, passing the value's Class alongside.
 */
package app.core

// Typed preference storage.
interface PreferenceStore {
    fun <T> set(type: Class<T>, key: PreferenceKey<T>, value: T?)
    fun <T> get(type: Class<T>, key: PreferenceKey<T>): T?
}
