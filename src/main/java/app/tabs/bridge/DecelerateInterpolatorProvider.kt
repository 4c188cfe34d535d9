/*
 * Supplies a fixed decelerating interpolator with factor 2 as the scroll curve; the other hook
 * does nothing.
 */
package app.tabs.bridge

import android.view.animation.DecelerateInterpolator
import com.solsanor.iptv.ui.SmoothScrollByBehavior

class DecelerateInterpolatorProvider: SmoothScrollByBehavior {

    val interpolator = DecelerateInterpolator(2f)
    override fun a() = interpolator

    override fun b() {}

}
