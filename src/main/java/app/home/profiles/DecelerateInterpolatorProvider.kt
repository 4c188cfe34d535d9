/*
 * Supplies one decelerating interpolator with factor 2 for smooth scrolls; the b() callback does
 * nothing.
 */
package app.home.profiles

import android.view.animation.DecelerateInterpolator
import com.solsanor.iptv.ui.SmoothScrollByBehavior

class DecelerateInterpolatorProvider : SmoothScrollByBehavior {

    val interpolator = DecelerateInterpolator(2f)

    override fun a(): DecelerateInterpolator = interpolator

    override fun b() = Unit
}
