/*
 * Orders display modes widest first by physical width.
 */
package app.player

import android.view.Display

class PhysicalWidthComparator : Comparator<Display.Mode> {
    override fun compare(o1: Display.Mode, o2: Display.Mode)= compareValues(o2.physicalWidth, o1.physicalWidth)
}
