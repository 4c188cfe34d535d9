/*
 * Paints a card's background from a color flow, skipping repeated values and turning a null color
 * into 0, which Android reads as fully transparent; the write goes through runOnMainThread on the
 * holder's TextCardBaseBinding.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import com.solsanor.iptv.utils.runOnMainThread
import app.databinding.TextCardBaseBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged

class CardColorFlowCollector(
    private val viewHolder: TopActionViewHolder,
    private val cardColor: Flow<Int?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        cardColor.distinctUntilChanged().collectLatest { color ->
            runOnMainThread {
                (viewHolder.binding as TextCardBaseBinding).cardView.setCardBackgroundColor(color ?: 0)
            }
        }
    }
}
