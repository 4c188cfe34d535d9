/*
 * Loads app-wide settings from a PreferencesRepository store. Most flags and strings are read once
 * when the instance is built and kept as fields. The network settings, frame rate, exit mode,
 * startup screen, profile colours and live TV timer go back to the store on every call. Missing
 * booleans take a fixed default, and enum settings fall back to their first constant. Of the
 * members here, only profileColor, lastProfileId and liveTvTimer write to the store.
 */
package app.core

import app.media.model.Profile
import hh.HomeScreenPreferences as PreferenceBlock
import hh.LiveTvPreferences as PreferenceGroup
import hh.VodInterfacePreferences as PreferenceList
import hh.PlaybackPreferences as PreferenceSection
import app.core.Logger2 as AppLogger
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.toKotlinLocalDateTime

/**
 * Preferencias globales leídas una sola vez del almacén al crear la instancia.
 */
class AppPreferences(manufacturer: String, preferencesRepository: PreferencesRepository) {
    val preferences: PreferencesRepository = preferencesRepository
    var language: String? = preferences.store.get(String::class.java, PreferenceKey.LANGUAGE)
    /**
     * Taken from the system default once, at construction. liveTvTimer uses it to decide which day
     * it is, so this instance does not see a later change of the device zone.
     */
    val timeZone: TimeZone = TimeZone.currentSystemDefault()
    /**
     * Boolean::class.javaObjectType passes java.lang.Boolean instead of the primitive class, so
     * the store can return null for a missing key and the elvis operator supplies the default.
     */
    val fixedOption: Boolean =
        preferences.store.get(Boolean::class.javaObjectType, PreferenceKey.FIXED_OPTION) ?: false
    /**
     * Assigning any of these vars changes only this instance's copy, because nothing in this class
     * writes the new value back to the store.
     */
    var mainOption: Boolean =
        preferences.store.get(Boolean::class.javaObjectType, PreferenceKey.MAIN_OPTION) ?: true
    var extraOption: Boolean =
        preferences.store.get(Boolean::class.javaObjectType, PreferenceKey.EXTRA_OPTION) ?: true
    var sideOption: Boolean =
        preferences.store.get(Boolean::class.javaObjectType, PreferenceKey.SIDE_OPTION) ?: true
    var hiddenOption: Boolean =
        preferences.store.get(Boolean::class.javaObjectType, PreferenceKey.HIDDEN_OPTION) ?: false
    var optionalFeature: Boolean =
        preferences.store.get(Boolean::class.javaObjectType, PreferenceKey.OPTIONAL_FEATURE) ?: false
    var advancedOption: Boolean =
        preferences.store.get(Boolean::class.javaObjectType, PreferenceKey.ADVANCED_OPTION) ?: false
    var defaultOption: Boolean =
        preferences.store.get(Boolean::class.javaObjectType, PreferenceKey.DEFAULT_OPTION) ?: true
    var customValue: String? = preferences.store.get(String::class.java, PreferenceKey.CUSTOM_VALUE)
    var fullLog: Boolean =
        preferences.store.get(Boolean::class.javaObjectType, PreferenceKey.FULL_LOG) ?: false
    /**
     * This is keyed by a literal name instead of a PreferenceKey constant, and a missing entry
     * counts as enabled.
     */
    val tmdbMovieEnabled: Boolean =
        preferences.store.get(Boolean::class.javaObjectType, PreferenceKey<Boolean>("tmdbMovieEnabled")) ?: true
    val tmdbSeriesEnabled: Boolean =
        preferences.store.get(Boolean::class.javaObjectType, PreferenceKey<Boolean>("tmdbSeriesEnabled")) ?: true
    val staticOption: Boolean =
        preferences.store.get(Boolean::class.javaObjectType, PreferenceKey.STATIC_OPTION) ?: false
    var extraFlag: Boolean =
        preferences.store.get(Boolean::class.javaObjectType, PreferenceKey.EXTRA_FLAG) ?: false
    val storedValue: String? = preferences.store.get(String::class.java, PreferenceKey.STORED_VALUE)
    /**
     * The two instances share one repository and differ only in the boolean passed: playback reads
     * the true one and vodPlayer reads the false one.
     */
    val section: PreferenceSection = PreferenceSection(preferences, false)
    val flaggedSection: PreferenceSection = PreferenceSection(preferences, true)
    val group: PreferenceGroup = PreferenceGroup(preferences)
    val list: PreferenceList = PreferenceList(preferences)
    val block: PreferenceBlock = PreferenceBlock(preferences)

    /** The names callers read the sections above under: live and VOD playback, live TV, VOD screens, home. */
    val playback: PreferenceSection get() = flaggedSection
    val vodPlayer: PreferenceSection get() = section
    val liveTvPreferences: PreferenceGroup get() = group
    val vodInterface: PreferenceList get() = list
    val bookmarkPrefs: PreferenceBlock get() = block
    /**
     * Each read calls appFramerate, so the stored string is parsed again every time.
     */
    val frameRate: Framerate? get() = appFramerate()

    /** Network settings, read from the store on each call. */
    val userAgentEnabled: Boolean get() = preferences.getValueNullable(PreferenceKey.useCustomUserAgent) ?: false
    val userAgent: String? get() = preferences.getValueNullable(PreferenceKey.userAgent)
    val dnsProvider: String? get() = preferences.getValueNullable(PreferenceKey.currentDns)
    val preferIpv4: Boolean get() = preferences.getValueNullable(PreferenceKey.ipV4Only) ?: false
    /** Whether dialogs blur what is behind them (the "UseBlurEffects" setting); off until set. */
    val useBlurEffects: Boolean get() = preferences.getValueNullable(PreferenceKey.useBlurEffects) ?: false

    /** Formato guardado: "entero|entero|entero|decimal"; null si falta o no es válido. */
    fun appFramerate(): Framerate? {
        val value = preferences.store.get(String::class.java, PreferenceKey<String>("app_framerate")) ?: return null
        // For example, "1|2|3|23.976" splits into four parts and gives Framerate(23.976f, 1, 2,
        // 3), while "1|2|3" has three parts and returns null here.
        val parts = value.split("|")
        if (parts.size != 4) {
            return null
        }
        // Any parse failure, such as "a|2|3|4" throwing NumberFormatException, is caught and
        // becomes null, and so is any exception from the Framerate constructor.
        return try {
            val first = parts[0].toInt()
            val second = parts[1].toInt()
            val third = parts[2].toInt()
            val rate = parts[3].toFloat()
            Framerate(rate, first, second, third)
        } catch (e: Throwable) {
            null
        }
    }

    fun exitMode(): ExitMode {
        val value = preferences.store.get(String::class.java, PreferenceKey<String>("exitMode"))
        // Matching uses the exact, case-sensitive enum name, so a missing key or a value like
        // "simpleclick" gives LongClick.
        return ExitMode.values().firstOrNull { it.name == value } ?: ExitMode.LongClick
    }

    /** Si el perfil no tiene color, guarda uno al azar de [colors] y lo vuelve a leer. */
    fun profileColor(profile: Profile, colors: ArrayList<Int>): Long {
        val key = PreferenceKey<Long>("color_" + profile.id)
        val stored = preferences.store.get(Long::class.javaObjectType, key)
        if (stored == null) {
            // colors.random() throws NoSuchElementException on an empty list, and the chosen Int
            // is widened to Long before it is stored.
            val color = colors.random().toLong()
            preferences.store.set(Long::class.javaObjectType, key, color)
            return profileColor(profile, colors)
        }
        return stored
    }

    /** The id of the profile selected last, kept across starts; null when none was selected. */
    var lastProfileId: Long?
        get() = preferences.getValueNullable(PreferenceKey<Long>("lastProfileId"))
        set(value) = preferences.setValue(PreferenceKey<Long>("lastProfileId"), value)

    fun startupScreen(): StartupScreen {
        val value = preferences.store.get(String::class.java, PreferenceKey<String>("startupScreen"))
        // This is the same lookup as exitMode: an absent or unknown name falls back to Home.
        return StartupScreen.values().firstOrNull { it.name == value } ?: StartupScreen.Home
    }

    /** Tiempo acumulado de TV en vivo; se pone a cero al cambiar de día. */
    fun liveTvTimer(): Duration {
        val now = Clock.System.now()
        val today = now.toLocalDateTime(timeZone)
        val store = preferences.store
        val savedDate = store.get(Instant::class.java, PreferenceKey.LIVE_TV_TIMER_DATE)
        // With no saved date, the day comes from java.time LocalDateTime.MIN, whose dayOfYear is
        // 1, so on any other day the branch below resets the timer.
        val lastDay = savedDate?.toLocalDateTime(timeZone) ?: java.time.LocalDateTime.MIN.toKotlinLocalDateTime()
        // Only the day of year is compared. A saved day of 40 against today's 41 sets the elapsed
        // time to 0 and stamps now as the new date.
        if (lastDay.dayOfYear != today.dayOfYear) {
            AppLogger.log(
                "LIVE_TV_TIMER",
                "Not same day, (" + lastDay.dayOfYear + " vs " + today.dayOfYear + ", reseting to 0"
            )
            store.set(Long::class.javaObjectType, PreferenceKey.LIVE_TV_TIMER_ELAPSED, 0L)
            store.set(Instant::class.java, PreferenceKey.LIVE_TV_TIMER_DATE, now)
        }
        // This catches the case the check above misses. With no saved date on day 1 of the year,
        // both sides are 1, so no reset happened, and the date and a zero elapsed value are
        // written here.
        if (store.get(Instant::class.java, PreferenceKey.LIVE_TV_TIMER_DATE) == null) {
            store.set(Instant::class.java, PreferenceKey.LIVE_TV_TIMER_DATE, Clock.System.now())
            store.set(Long::class.javaObjectType, PreferenceKey.LIVE_TV_TIMER_ELAPSED, 0L)
        }
        // The stored value is in milliseconds, so 90000 becomes 1m 30s, and a null read gives
        // Duration.ZERO.
        val elapsed = store.get(Long::class.javaObjectType, PreferenceKey.LIVE_TV_TIMER_ELAPSED)
        return elapsed?.toDuration(DurationUnit.MILLISECONDS) ?: Duration.ZERO
    }

    /** Whether the live navigation lists [item]: hidden categories and groups stay out. */
    fun isCategoryVisible(item: app.media.model.Item): Boolean = !item.isHidden

    /**
     * startupScreen matches stored strings against these names, so renaming a constant makes saved
     * values fall back to Home.
     */
    enum class StartupScreen {
        Home,
        Live
    }

    /**
     * exitMode matches stored strings against these names, so renaming a constant makes saved
     * values fall back to LongClick.
     */
    enum class ExitMode {
        LongClick,
        SimpleClick
    }
}
