/*
 * Sets up a leanback vertical grid with item animations off, a fixed size, no queued smooth-scroll
 * moves and a smooth scroll that slows toward its end. Both focusSearch overloads log any
 * Throwable from the parent's search and return null, meaning no focus target.
 */
package com.solsanor.iptv.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.VerticalGridView
import app.core.Logger2

open class InspectableVerticalGridView(context: Context, attrs: AttributeSet?, defStyle: Int) :
    VerticalGridView(context, attrs, defStyle) {
    /**
     * A two-argument constructor for XML inflation, which delegates with a default style of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    final override fun focusSearch(focused: View?, direction: Int): View? {
        return try {
            super.focusSearch(focused, direction)
        } catch (e: Throwable) {
            Logger2.log(message = "A try catch failed ", throwable = e)
            null
        }
    }

    init {
        setHasFixedSize(true)
        setSmoothScrollMaxPendingMoves(0)
        itemAnimator = null
        // ScrollBehavior supplies a DecelerateInterpolator with factor 1.75, so the scroll eases
        // out.
        setSmoothScrollByBehavior(ScrollBehavior())
    }

    final override fun focusSearch(direction: Int): View? {
        return try {
            super.focusSearch(direction)
        } catch (e: Throwable) {
            Logger2.log(message = "A try catch failed ", throwable = e)
            null
        }
    }

}
