/*
 * Stores typed preference values in encrypted shared preferences, saving each supported Kotlin
 * type as a String, a Boolean or a Long. A key must be read with the same type it was written
 * with, because get picks the stored kind from the requested class. Lists become one delimited
 * string, and instants and durations become millisecond longs. Writing null removes the key, and
 * an unsupported type throws IllegalArgumentException on both read and write.
 */
package app.parsing

import android.content.Context
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import app.core.PreferenceKey
import app.core.PreferenceStore
import kotlinx.datetime.Instant as d
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class SecurePreferenceStore(context: Context) : PreferenceStore {
    /**
     * The master key and the encrypted store are built once, at construction. Key names are
     * encrypted with AES256-SIV and values with AES256-GCM.
     */
    val encryptedPrefs: EncryptedSharedPreferences = run {
        val appContext = context.applicationContext
        val masterKey = MasterKey.Builder(context).apply {
            setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            setUserAuthenticationRequired(false, BIOMETRIC_AUTH_TIMEOUT)
        }.build()

        EncryptedSharedPreferences.create(
            appContext,
            "app_prefs",
            masterKey,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        ) as EncryptedSharedPreferences
    }

    companion object {
        val BIOMETRIC_AUTH_TIMEOUT = 300
    }

    override fun <T> set(
        type: Class<T>,
        key: PreferenceKey<T>,
        value: T?
    ) {
        val keyName = key.name
        // Writing null is the way to delete a preference, so a later get for that key returns
        // null.
        if (value == null) {
            encryptedPrefs.edit { remove(keyName) }
            return
        }
        when (type) {
            String::class.java -> encryptedPrefs.edit { putString(keyName, value as String) }

            Boolean::class.javaObjectType,
            Boolean::class.javaPrimitiveType ->
                encryptedPrefs.edit { putBoolean(keyName, value as Boolean) }

            Long::class.javaObjectType,
            Long::class.javaPrimitiveType ->
                encryptedPrefs.edit { putLong(keyName, value as Long) }

            // Each element's toString is joined with "#####". An element that contains that marker
            // splits into extra items when read back, and an empty list comes back as a list
            // holding one empty string.
            List::class.java ->
                encryptedPrefs.edit { putString(keyName, (value as List<*>).joinToString("#####")) }

            d::class.java -> encryptedPrefs.edit { putLong(keyName, (value as d).toEpochMilliseconds()) }
            Duration::class.java ->
                encryptedPrefs.edit { putLong(keyName, (value as Duration).inWholeMilliseconds) }

            else -> throw IllegalArgumentException("Type $type is not supported by preferences")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(
        type: Class<T>,
        key: PreferenceKey<T>
    ): T? {
        val keyName = key.name
        // A missing key returns null before any typed read, so the defaults below only apply to
        // keys that exist.
        if (!encryptedPrefs.contains(key.name)) return null

        return when (type) {
            String::class.java -> encryptedPrefs.getString(keyName, null) as T?

            Boolean::class.javaObjectType,
            Boolean::class.javaPrimitiveType ->
                encryptedPrefs.getBoolean(keyName, false) as T?

            Long::class.javaObjectType,
            Long::class.javaPrimitiveType ->
                encryptedPrefs.getLong(keyName, -1L) as T?

            List::class.java -> {
                encryptedPrefs.getString(keyName, "")?.split("#####") as T?
            }

            d::class.java -> {
                val millis = encryptedPrefs.getLong(keyName, -1L)
                d.fromEpochMilliseconds(millis) as T?
            }

            // A stored value below zero gives null instead of a negative duration.
            Duration::class.java -> {
                encryptedPrefs
                    .getLong(keyName, -1L)
                    .takeIf { it >= 0 }
                    ?.let { it.toDuration(DurationUnit.MILLISECONDS) } as T?
            }

            else -> throw IllegalArgumentException("Type ${type.simpleName} is not supported by preferences")
        }
    }
}
