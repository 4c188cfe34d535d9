/*
 * Stores playback settings under keys prefixed "live" or "vod", so live and VOD instances share
 * one repository without sharing values. Each property is read once at construction, and its
 * setter updates the field before writing the same key. Frame-rate settings are not cached:
 * setFrameRate writes four keys, and every getFrameRate call reads them back, each defaulting to
 * false.
 */
package hh

import app.core.PreferenceKey
import app.core.PreferencesRepository as Preferences
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

class PlaybackPreferences(private val preferences: Preferences, isLive: Boolean) : FrameRateStore {

    /**
     * The prefix is joined without a separator, so isLive true gives the key "liveaudioLanguage".
     */
    private val keyPrefix = if (isLive) "live" else "vod"

    /**
     * This is null when nothing is stored, and the setter also passes null on to setValue.
     */
    var audioLanguage = preferences.getValueNullable<String>(PreferenceKey("${keyPrefix}audioLanguage"))
        set(value) {
            field = value
            preferences.setValue(PreferenceKey<String>("${keyPrefix}audioLanguage"), value)
        }

    var autoSubtitlesLanguage = preferences
        .getValueNullable<String>(PreferenceKey("${keyPrefix}autoSubtitlesLanguage"))
        set(value) {
            field = value
            preferences.setValue(PreferenceKey<String>("${keyPrefix}autoSubtitlesLanguage"), value)
        }

    var showBufferingLoader = preferences.getValueNullable<Boolean>(PreferenceKey("${keyPrefix}showBufferingLoader")) ?: true
        set(value) {
            field = value
            preferences.setValue(PreferenceKey<Boolean>("${keyPrefix}showBufferingLoader"), value)
        }

    /**
     * No default is substituted here, so null stays possible, like the null first entry of
     * PlaybackOptions.bufferSizes.
     */
    var bufferSize = preferences
        .getValueNullable<Long>(PreferenceKey("${keyPrefix}bufferSize"))
        set(value) {
            field = value
            preferences.setValue(PreferenceKey<Long>("${keyPrefix}bufferSize"), value)
        }

    var enableTunneling = preferences.getValueNullable<Boolean>(PreferenceKey("${keyPrefix}enableTunneling")) ?: false
        set(value) {
            field = value
            preferences.setValue(PreferenceKey<Boolean>("${keyPrefix}enableTunneling"), value)
        }

    var enableAudioPassThrough = preferences.getValueNullable<Boolean>(PreferenceKey("${keyPrefix}enableAudioPassThrough")) ?: false
        set(value) {
            field = value
            preferences.setValue(PreferenceKey<Boolean>("${keyPrefix}enableAudioPassThrough"), value)
        }

    /**
     * Both seek durations default to 10 seconds, one of the values in
     * PlaybackOptions.seekDurations.
     */
    var fastForwardDuration: Duration = preferences.getValueNullable<Duration>(PreferenceKey("${keyPrefix}fastForwardDuration")) ?: 10.seconds
        set(value) {
            field = value
            preferences.setValue(PreferenceKey<Duration>("${keyPrefix}fastForwardDuration"), value)
        }

    var fastRewindDuration: Duration = preferences.getValueNullable<Duration>(PreferenceKey("${keyPrefix}fastRewindDuration")) ?: 10.seconds
        set(value) {
            field = value
            preferences.setValue(PreferenceKey<Duration>("${keyPrefix}fastRewindDuration"), value)
        }

    var fixLiveFreeze: Boolean = preferences.getValueNullable<Boolean>(PreferenceKey("${keyPrefix}fixLiveFreeze")) ?: true
        set(value) {
            field = value
            preferences.setValue(PreferenceKey<Boolean>("${keyPrefix}fixLiveFreeze"), value)
        }

    var nextEpisode: Boolean = preferences.getValueNullable<Boolean>(PreferenceKey("${keyPrefix}nextEpisode")) ?: true
        set(value) {
            field = value
            preferences.setValue(PreferenceKey<Boolean>("${keyPrefix}nextEpisode"), value)
        }

    /**
     * The four values are written one by one, under the same key names getFrameRate reads.
     */
    override fun setFrameRate(frameRate: FrameRate) {
        preferences.setValue(PreferenceKey<Boolean>("${keyPrefix}frameRate_enabled"), frameRate.enabled)
        preferences.setValue(PreferenceKey<Boolean>("${keyPrefix}frameRate_switchResolution"), frameRate.switchResolution)
        preferences.setValue(PreferenceKey<Boolean>("${keyPrefix}frameRate_useHighestCompatibleRate"), frameRate.useHighestCompatibleRate)
        preferences.setValue(PreferenceKey<Boolean>("${keyPrefix}frameRate_toastEnabled"), frameRate.toastEnabled)
    }

    /** The frame rate settings, under the name the display mode helper reads them. */
    @get:JvmName("frameRateSettings")
    val frameRate: FrameRate get() = getFrameRate()

    /**
     * This reads fresh values on each call, so the frameRate property above always reflects the
     * last setFrameRate. That property's getter is renamed frameRateSettings on the JVM because
     * its default name, getFrameRate, would clash with this method's signature.
     */
    override fun getFrameRate(): FrameRate {
        return FrameRate(
            enabled = preferences.getValueNullable<Boolean>(PreferenceKey("${keyPrefix}frameRate_enabled")) ?: false,
            switchResolution = preferences.getValueNullable<Boolean>(PreferenceKey("${keyPrefix}frameRate_switchResolution")) ?: false,
            useHighestCompatibleRate = preferences.getValueNullable<Boolean>(PreferenceKey("${keyPrefix}frameRate_useHighestCompatibleRate")) ?: false,
            toastEnabled = preferences.getValueNullable<Boolean>(PreferenceKey("${keyPrefix}frameRate_toastEnabled")) ?: false,
        )
    }
}
