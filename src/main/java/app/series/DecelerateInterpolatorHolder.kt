/*
 * Hands the scroll behavior one reused decelerating interpolator; b does nothing.
 */
package app.series

import android.view.animation.DecelerateInterpolator
import com.solsanor.iptv.ui.SmoothScrollByBehavior

class DecelerateInterpolatorHolder : SmoothScrollByBehavior {
    /**
     * Factor 2 decelerates more sharply than the default of 1.
     */
    private val interpolator = DecelerateInterpolator(2f)

    override fun a(): DecelerateInterpolator = interpolator
    override fun b() {
        // do nothing
    }
}
