/*
 * Chooses a display mode whose refresh rate suits a video frame rate, and publishes a preferred
 * mode id. findBestMode maps the frame rate through one of two rate tables and returns the first
 * supported mode for the earliest listed rate. It keeps the saved mode's width unless width
 * matching applies. applyPreferredMode resolves the saved id to a mode and pushes it to the shared
 * currentMode flow.
 */
package app.player

import android.content.Context
import android.os.Build
import android.view.Display
import androidx.core.hardware.display.DisplayManagerCompat
import app.core.AppPreferences
import di.injection
import hh.PlaybackPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import org.kodein.di.instance

class DisplayModeHelper(val options: PlaybackPreferences) {

    private val context: Context by injection.di.instance()
    private val helper: AppPreferences by injection.di.instance()

    /**
     * Each row lists the display rates for a frame rate, the preferred first. Keys are truncated
     * hundredths, so 59.94 Hz is 5994.
     */
    private val tableStandard = mapOf(
        2397 to intArrayOf(2397, 2400, 3000, 6000),
        2400 to intArrayOf(2400, 3000, 6000),
        3000 to intArrayOf(3000, 6000),
        5000 to intArrayOf(5000, 2500),
        5994 to intArrayOf(5994, 6000, 3000),
        6000 to intArrayOf(6000, 3000),
        1500 to intArrayOf(3000, 6000),
        2500 to intArrayOf(2500, 5000),
        2997 to intArrayOf(2997, 3000, 6000),
    )
    /**
     * Prefers doubled rates where the display offers them: 23.97 fps tries 47.94 Hz before 23.97
     * Hz. Only this table has a 2497 row.
     */
    private val tableAlternate = mapOf(
        2397 to intArrayOf(4794, 4800, 2397, 2400),
        2400 to intArrayOf(4800, 2400),
        3000 to intArrayOf(6000, 3000),
        5000 to intArrayOf(5000, 2500),
        5994 to intArrayOf(5994, 6000, 2997, 3000),
        6000 to intArrayOf(6000, 3000),
        1500 to intArrayOf(6000, 3000),
        2500 to intArrayOf(5000, 2500),
        2497 to intArrayOf(4994, 5000, 2497, 2500),
        2997 to intArrayOf(5994, 6000, 2997, 3000)
    )

    // Picks a supported display mode whose refresh rate fits the given frame rate
    fun findBestMode(physicalWidth: Int? = null, refreshRate: Float): Display.Mode? {
        val prefMode = getSavedModeId()
        val supportedModes = findDisplay()?.supportedModes ?: emptyArray()
        // The saved mode, or else the display's current mode, supplies the width to keep when no width is matched.
        (supportedModes.firstOrNull { it.modeId == prefMode } ?: findDisplay()?.mode ?: return null).let { mode ->
            val supported = when (Build.VERSION.SDK_INT) {
                // On API 21 and 22 only devices whose model and manufacturer pass this check
                // continue; later levels always do.
                Build.VERSION_CODES.LOLLIPOP, Build.VERSION_CODES.LOLLIPOP_MR1 -> { Build.MODEL.startsWith("AFT", false) && "Amazon".equals(Build.MANUFACTURER, true) }
                else -> true
            }

            if (!supported) return null

            // Needs a width of at least 10 and the matchWidth preference; otherwise the reference
            // mode's width is kept.
            val shouldMatchPreviousRes = physicalWidth != null && physicalWidth >= 10 && options.frameRate.matchWidth
            val table = if (options.frameRate.alternate) tableAlternate else tableStandard

            // Truncated hundredths: 59.94 becomes 5994. Anything from 23.00 to 23.99, such as 23.5
            // as 2350, is forced to 2397 so that it hits that row.
            var refreshRateInt = (refreshRate * 100).toInt()
            if (refreshRateInt in 2300..2399) {
                refreshRateInt = 2397
            }

            val modesByRefreshRate = supportedModes.groupBy { (it.refreshRate * 100).toInt() }
            // A rate with no row, such as 48 fps (4800), returns null.
            val refreshRates = table[refreshRateInt] ?: return null

            // The table's order decides: for 2397 in the standard table, 2397, then 2400, 3000, 6000.
            for (currentRefresh in refreshRates) {
                val matchingRefreshRateModes = modesByRefreshRate[currentRefresh] ?: emptyList()
                val bestModes = if (shouldMatchPreviousRes) {
                    // Modes of exactly physicalWidth come first, then wider ones, so with no exact
                    // width the widest mode at this rate wins.
                    matchingRefreshRateModes.sortedWith(MatchingWidthComparator(PreferredWidthComparator(physicalWidth)))
                        .ifEmpty {
                            matchingRefreshRateModes
                                .filter { it.physicalWidth == mode.physicalWidth }
                                .sortedWith(ModeRefreshComparator())
                        }
                } else {
                    // Only modes as wide as the reference mode qualify, highest exact refresh rate
                    // first.
                    matchingRefreshRateModes
                        .filter { it.physicalWidth == mode.physicalWidth }
                        .sortedWith(ModeRefreshComparator())
                }
                if (bestModes.isNotEmpty()) return bestModes.first()
            }
            return null
        }
    }

    private fun getSavedModeId(): Int? {
        return helper.frameRate?.id ?: fallbackId
    }

    fun findDisplay(): Display? {
        val displayManager = DisplayManagerCompat.getInstance(context)
        return displayManager.displays.firstOrNull()
    }

    private class PreferredWidthComparator(private val width: Int?) : Comparator<Display.Mode> {
        override fun compare(o1: Display.Mode, o2: Display.Mode): Int {
            // Arguments are swapped because false sorts before true, so a mode of the target width
            // comes first.
            return compareValues(o2.physicalWidth == width, o1.physicalWidth == width)
        }
    }

    private class ModeRefreshComparator : Comparator<Display.Mode> {
        override fun compare(o1: Display.Mode, o2: Display.Mode): Int {
            return compareValues(o2.refreshRate, o1.refreshRate)
        }
    }

    private class MatchingWidthComparator(
        private val mComparator: Comparator<Display.Mode>
    ) : Comparator<Display.Mode> {
        override fun compare(o1: Display.Mode, o2: Display.Mode): Int {
            return mComparator.compare(o1, o2).let {
                if (it == 0) return compareValues(o2.physicalWidth, o1.physicalWidth)
                else it
            }
        }
    }

    companion object {
        // Mode id used when no frame rate has been saved
        var fallbackId: Int? = null
        /**
         * Shared by all instances; it starts null and receives ids from applyPreferredMode.
         */
        val currentMode = MutableStateFlow<Int?>(null)
        fun applyPreferredMode(target: DisplayModeHelper) {
            //<editor-fold desc="DisplayMode">
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return

            // Also returns below API 23, and when no saved or fallback id exists.
            if (!target.options.frameRate.enabled) return
            val current = target.findDisplay()?.mode

            val savedId = target.getSavedModeId() ?: return
            // The lookup throws when no supported mode has the saved id or there is no display;
            // then the widest mode, highest refresh on ties, is used, or null if there are none.
            val mode = kotlin.runCatching {
                target.findDisplay()!!.supportedModes.first { it.modeId == savedId }
            }
                .getOrElse {
                    (target.findDisplay()?.supportedModes ?: emptyArray()).sortedWith(
                        FallbackModeComparator(PhysicalWidthComparator())
                    ).firstOrNull()
                }

            // Publishes only when the id differs from the display's current mode, using fallbackId
            // for a null mode; the display itself is not switched here.
            if (mode?.modeId != current?.modeId) {
                currentMode.value = mode?.modeId ?: fallbackId
            }
            //</editor-fold>
        }
    }

}
