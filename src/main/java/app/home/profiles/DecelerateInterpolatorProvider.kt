package app.home.profiles

import android.view.animation.DecelerateInterpolator
import androidx.leanback.widget.BaseGridView

class DecelerateInterpolatorProvider : BaseGridView.f_2 {

    /**
     * Factor 2 makes the slowdown toward the end stronger than the default factor of 1.
     */
    val interpolator = DecelerateInterpolator(2f)

    override fun a(): DecelerateInterpolator = interpolator

    override fun b() = Unit
}
