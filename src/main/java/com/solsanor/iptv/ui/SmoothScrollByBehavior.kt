package com.solsanor.iptv.ui

import android.view.animation.Interpolator
import androidx.leanback.widget.BaseGridView

/**
 * How a grid's smooth scroll runs: a() gives the interpolator, b() sets the duration. The grids
 * pass one to setSmoothScrollByBehavior.
 */
interface SmoothScrollByBehavior {
    fun a(): Interpolator?
    fun b()
}

/**
 * Leanback 1.0.0 has no such setting: the grid keeps its own limit on queued smooth-scroll moves.
 */
@Suppress("UNUSED_PARAMETER")
fun BaseGridView.setSmoothScrollMaxPendingMoves(maxPendingMoves: Int) = Unit

/**
 * Leanback 1.0.0 has no such setting: the grid keeps its own smooth-scroll interpolator and
 * duration, and the behaviour is not used.
 */
@Suppress("UNUSED_PARAMETER")
fun BaseGridView.setSmoothScrollByBehavior(behavior: SmoothScrollByBehavior) = Unit

/**
 * Leanback 1.0.0 has no such setting: the grid scrolls at its own speed.
 */
@Suppress("UNUSED_PARAMETER")
fun BaseGridView.setSmoothScrollSpeedFactor(speedFactor: Float) = Unit
