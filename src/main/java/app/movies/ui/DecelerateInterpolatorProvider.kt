/*
 * Provides one shared DecelerateInterpolator with factor 2 from a(), and b() does nothing.
 */
package app.movies.ui

import android.view.animation.DecelerateInterpolator
import com.solsanor.iptv.ui.SmoothScrollByBehavior

class DecelerateInterpolatorProvider : SmoothScrollByBehavior {

    val interpolator = DecelerateInterpolator(2f)

    override fun a(): DecelerateInterpolator = interpolator

    override fun b() {
    }
}
