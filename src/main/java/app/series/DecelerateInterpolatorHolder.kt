package app.series

import android.view.animation.DecelerateInterpolator
import androidx.leanback.widget.b_2

class DecelerateInterpolatorHolder : b_2.f_2 {
    private val interpolator = DecelerateInterpolator(2f)

    /**
     * One instance is returned on every call, with a decelerate factor of 2.
     */
    override fun a(): DecelerateInterpolator = interpolator
    override fun b() {
        // do nothing
    }
}
