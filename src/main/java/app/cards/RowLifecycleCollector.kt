/*
 * While the holder's lifecycle is at least RESUMED, this keeps the row's title and cards in step
 * with the selected channel. When focus is enabled, it also fades the row by its position relative
 * to the grid selection. Work runs on the IO dispatcher and hops to the main thread for view
 * changes. repeatOnLifecycle cancels both coroutines below RESUMED and restarts them on return.
 */
package app.cards

import android.view.View
import android.view.animation.LinearInterpolator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SimpleRowBinding
import com.solsanor.iptv.utils.diffCallback
import com.solsanor.iptv.utils.onMain
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.UUID

class RowLifecycleCollector(
    private val binding: SimpleRowBinding,
    private val holder: MyListRowViewHolder,
) {
    suspend fun start() = holder.repeatOnLifecycle(Lifecycle.State.RESUMED) {
        launch(Dispatchers.IO) {
            // collectLatest cancels the previous channel's item collection once another channel
            // arrives, so only the newest channel feeds the adapter.
            holder.selectedChannel.collectLatest { channel ->
                val title = channel?.title
                onMain {
                    binding.rowTitle.text = title
                    binding.rowTitle.visibility = if (!title.isNullOrBlank()) View.VISIBLE else View.GONE
                }
                channel?.items?.collectLatest {
                    // Because of collectLatest, a list arriving within this half second replaces
                    // the pending one, so the adapter gets updates only after they settle.
                    delay(500)
                    onMain {
                        holder.adapter.setItems(it, diffCallback)
                    }
                }
            }
        }

        if (holder.focusEnabled) {
            launch(Dispatchers.IO) {
                // distinctUntilChanged drops repeated alphas, so a trigger that leaves the row's
                // relation to the selection unchanged starts no new animation.
                RowFocusFPlow(holder.focusTrigger, holder).distinctUntilChanged().collectLatest {
                    withContext(Dispatchers.Main.immediate) {
                        binding.root.apply {
                            animate()
                                .setDuration(200)
                                .setInterpolator(LinearInterpolator())
                                .alpha(it).start()
                        }
                    }
                }
            }
        }
    }

    // Maps each focus trigger to the row's alpha: rows above the selection are hidden,
    // the selected row is opaque, rows below are dimmed.
    private class RowFocusFPlow(
        private val source: MutableStateFlow<UUID?>,
        private val holder: MyListRowViewHolder,
    ) : Flow<Float> {
        override suspend fun collect(collector: FlowCollector<Float>) {
            source.collect {
                // Positions are read again on each trigger. For example, row 3 with selection 5
                // gives 0, with selection 3 gives 1, and with selection 1 gives 0.5.
                val focusPosition = (holder.itemView.layoutParams as RecyclerView.LayoutParams).viewAdapterPosition
                val selectedPosition = holder.grid.selectedPosition
                val alpha = when {
                    focusPosition < selectedPosition -> 0F
                    focusPosition == selectedPosition -> 1F
                    else -> 0.5F
                }
                collector.emit(alpha)
            }
        }
    }
}
