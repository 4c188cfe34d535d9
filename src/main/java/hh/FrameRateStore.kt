/*
 * Declares how frame-rate settings are stored, implemented by PlaybackPreferences over its
 * preferences repository, and holds fixed option lists for playback settings in the
 * PlaybackOptions companion. These lists are built once, when the companion is first initialized,
 * so the language order reflects the default locale at that moment.
 */
package hh

import java.util.Locale
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

interface FrameRateStore {
    fun setFrameRate(frameRate: FrameRate)
    fun getFrameRate(): FrameRate

    companion object PlaybackOptions {
        val seekDurations: List<Duration> = listOf(
            5.seconds,
            10.seconds,
            15.seconds,
            30.seconds,
            60.seconds,
            90.seconds,
            120.seconds,
        )

        /**
         * The leading null matches the nullable type of PlaybackPreferences.bufferSize.
         */
        val bufferSizes: List<Long?> = listOf(
            null,
            1L,
            2L,
            4L,
            8L,
            12L,
            16L,
            24L,
            32L,
            48L,
        )

        val languages: List<String?> = run {
            val deviceLanguage = Locale.getDefault()

            // When no listed locale shares the device's language, the device locale is appended
            // with its country, so a device on sv-SE adds "sv-SE", which then sorts first.
            // Ordering compares language only, so a Portuguese device puts both "pt-BR" and
            // "pt-PT" ahead of the rest.
            val languages = listOf(
                Locale.ENGLISH,
                Locale.FRENCH,
                Locale.ITALIAN,
                Locale.GERMAN,
                Locale("es"),
                Locale("pt", "BR"),
                Locale("pt", "PT"),
                Locale("tr", ""),
                Locale("ar", ""),
                Locale.JAPANESE,
                Locale.KOREAN,
                Locale.CHINESE,
            ).let { if (it.none { it.language == deviceLanguage.language }) it + deviceLanguage else it }


            // Null stays first; the device language comes next, then the rest alphabetically. Example:
            // on a French device, [null, "fr", "ar", "de", ...].
            listOf(null) + languages
                .map { it.toLanguageTag() }
                .sortedWith(
                    compareByDescending<String> { Locale.forLanguageTag(it).language == deviceLanguage.language }
                        .thenBy { it },
                )
        }
    }
}
