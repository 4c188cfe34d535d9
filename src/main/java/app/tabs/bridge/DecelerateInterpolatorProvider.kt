package app.tabs.bridge

import android.view.animation.DecelerateInterpolator
import androidx.leanback.widget.BaseGridView

class DecelerateInterpolatorProvider: BaseGridView.f_2 {

    /**
     * Factor 2 makes the slowdown stronger than the default decelerate curve.
     */
    val interpolator = DecelerateInterpolator(2f)
    override fun a() = interpolator

    override fun b() {}

}
