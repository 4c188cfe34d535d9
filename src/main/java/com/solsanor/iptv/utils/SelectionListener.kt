/*
 * Forwards a leanback grid's selection changes into a producer channel as plain positions, the
 * live updates that SelectionsCoroutine emits after the initial one.
 */
package com.solsanor.iptv.utils

import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.ProducerScope

class SelectionListener(
    private val scope: ProducerScope<Int>
) : OnChildViewHolderSelectedListener() {

    override fun onChildViewHolderSelected(
        parent: RecyclerView,
        child: RecyclerView.ViewHolder?,
        position: Int,
        subposition: Int
    ) {
        // Position -1 or a null holder means nothing is selected; trySend never suspends and
        // simply drops the value if the channel is full or closed.
        if (position != -1 && child != null) {
            scope.trySend(position)
        }
    }
}
