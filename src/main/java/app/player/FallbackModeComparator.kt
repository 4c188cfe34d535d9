/*
 * Orders display modes by the given width comparator, breaking ties with the higher refresh rate
 * first.
 */
package app.player

import android.view.Display

class FallbackModeComparator(
    private val widthComparator: Comparator<Display.Mode>,
) : Comparator<Display.Mode> {
    override fun compare(o1: Display.Mode, o2: Display.Mode): Int {
        return widthComparator.compare(o1, o2).let {
            if (it == 0) compareValues(o2.refreshRate, o1.refreshRate) else it
        }
    }
}
