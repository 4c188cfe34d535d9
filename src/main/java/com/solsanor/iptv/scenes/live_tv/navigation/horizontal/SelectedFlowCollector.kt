/*
 * Mirrors the holder's actionState onto the card root's selected flag, ignoring repeats so the
 * view is touched only when the Boolean flips.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import com.solsanor.iptv.utils.runOnMainThread
import app.databinding.TextCardBaseBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class SelectedFlowCollector(
    private val viewHolder: TopActionViewHolder,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Because of distinctUntilChanged, emissions of true, true, false write the flag twice,
        // not three times.
        viewHolder.actionState.distinctUntilChanged().collectLatest {
            runOnMainThread {
                (viewHolder.binding as TextCardBaseBinding).root.isSelected = it
            }
        }
    }
}
