package com.solsanor.iptv.utils

import android.view.KeyEvent
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView

/** Whether this is the press of the key (not its release). */
val KeyEvent.isKeyDown: Boolean get() = action == KeyEvent.ACTION_DOWN

/**
 * Brings [grid], which shows [adapter]'s rows, onto the first of [rows] that the adapter holds:
 * after a row is added at the top (trending), the grid scrolls back up to show it.
 */
fun syncGrid(adapter: ArrayObjectAdapter, grid: BaseGridView, rows: Sequence<Any?>) {
    val position = rows.map { adapter.indexOf(it) }.firstOrNull { it >= 0 } ?: return
    grid.selectedPosition = position
}
