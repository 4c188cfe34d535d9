package com.solsanor.iptv.ui

import android.view.animation.DecelerateInterpolator
import androidx.leanback.widget.BaseGridView

// Smooth scrolling for grids, slowing down towards the end of the scroll.
class ScrollBehavior : SmoothScrollByBehavior {
    override fun b() = Unit

    /**
     * Factor 1.75 makes the slowdown sharper than the default factor of 1.
     */
    val interpolator = DecelerateInterpolator(1.75f)

    /**
     * Returns the same interpolator instance on every call.
     */
    override fun a(): DecelerateInterpolator = interpolator
}
