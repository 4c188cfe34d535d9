/*
 * Scrolls the plot fragment's scroll view vertically by a fixed step for D-pad up and down,
 * converting the step with the density helper. Only these two keys are consumed; any other key
 * returns false and passes on.
 */
package app.episodes

import android.view.KeyEvent
import android.view.View
import app.density.DensityFactory
import app.density.toPx as toPixels

class PlotScrollKeyListener(private val fragment: PlotFragment) : View.OnKeyListener {
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        val density = DensityFactory.create(fragment.requireContext())
        val scrollStep = 48
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Only the press scrolls, but the release also falls through to return true, so
                // both events of the key are consumed.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    fragment.binding?.scrollView?.smoothScrollBy(
                        0,
                        density.toPixels(-scrollStep)
                    )
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    fragment.binding?.scrollView?.smoothScrollBy(
                        0,
                        density.toPixels(scrollStep)
                    )
                }
            }

            // Other keys are not consumed
            else -> return false
        }
        return true
    }
}
