/*
 * Cleanup action for awaitClose that detaches the given SelectionListener from its grid.
 */
package com.solsanor.iptv.utils

import androidx.leanback.widget.BaseGridView

class SelectionsRemoveListener(
    private val g: BaseGridView,
    private val listener: SelectionListener
) : () -> Unit {

    override fun invoke() {
        g.removeOnChildViewHolderSelectedListener(listener)
    }
}
