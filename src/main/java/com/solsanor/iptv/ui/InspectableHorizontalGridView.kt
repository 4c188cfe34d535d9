/*
 * Sets up a leanback horizontal grid with item animations off, a fixed size, no queued
 * smooth-scroll moves and a custom smooth-scroll behavior. Both focusSearch overloads wrap the
 * parent's search. Any Throwable it throws is logged and turned into null, which means no focus
 * target, so the exception does not propagate.
 */
package com.solsanor.iptv.ui

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.HorizontalGridView
import app.core.Logger2
import scrolling.SmoothScrollBehavior

@SuppressLint("RestrictedApi")
open class InspectableHorizontalGridView(context: Context, attrs: AttributeSet?) :
    HorizontalGridView(context, attrs, 0) {
    init {
        itemAnimator = null
        setHasFixedSize(true)
        // A limit of 0 means key moves that arrive during a running smooth scroll are not queued.
        setSmoothScrollMaxPendingMoves(0)
        setSmoothScrollByBehavior(SmoothScrollBehavior())
    }

    final override fun focusSearch(focused: View?, direction: Int): View? {
        return try {
            super.focusSearch(focused, direction)
        } catch (e: Throwable) {
            Logger2.log(message = "A try catch failed ", throwable = e)
            null
        }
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
