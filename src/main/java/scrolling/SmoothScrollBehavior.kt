package scrolling

import android.view.animation.Interpolator
import com.solsanor.iptv.ui.SmoothScrollByBehavior

/**
 * The horizontal grids' smooth-scroll behaviour: no interpolator of its own and no duration
 * setting, so the grid's defaults apply.
 */
class SmoothScrollBehavior : SmoothScrollByBehavior {
    override fun a(): Interpolator? = null
    override fun b() = Unit
}
