/*
 * Presents each catch-up row: inflateBinding makes the row's view, createHolder wraps it in an
 * EpgViewHolder, and bind fills the row's horizontal grid with the item's programmes and sets the
 * title from its time of day. A click on a programme reaches the onClick given to the presenter,
 * passed down through EpgAdapter.
 */
package com.solsanor.iptv.scenes.catchup

import android.view.LayoutInflater
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.recyclerview.widget.RecyclerView
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.studio.jplayflix.R
import app.databinding.SimpleRowBinding
import app.media.model.Epg
import app.tv.epg.EpgAdapter

class EpgPresenter(
    private val onClick: (Epg) -> Unit
) : LifecyclePresenter() {

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): SimpleRowBinding {
        return SimpleRowBinding.inflate(inflater, parent, false)
    }

    override fun createHolder(binding: androidx.viewbinding.ViewBinding): LifecycleViewHolder<*> {
        return EpgViewHolder(onClick, binding as SimpleRowBinding)
    }

    class EpgViewHolder(
        private val onClick: (Epg) -> Unit,
        binding: SimpleRowBinding
    ) : LifecycleViewHolder<Any?>(binding) {
        /**
         * Each holder keeps one adapter for its whole life; bind only swaps its items, so the
         * bridge adapter set on the grid in init stays valid.
         */
        private val rowAdapter = ArrayObjectAdapter(EpgAdapter(onClick))

        init {
            binding.root.layoutParams = android.view.ViewGroup.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                400
            )
            binding.grid.setHorizontalSpacing(48)
            binding.grid.adapter = ItemBridgeAdapter(rowAdapter)
        }

        override fun bind(item: Any?) {
            // A null item empties the grid and, through the -1 case below, blanks the title.
            val data = item as CatchupItem?
            rowAdapter.setItems(
                data?.items ?: emptyList<Epg>(),
                null
            )
            val stringRes = when (data?.timeOfDay) {
                null -> -1
                CatchupViewModel.TimeOfDay.Night -> R.string.night
                CatchupViewModel.TimeOfDay.Morning -> R.string.morning
                CatchupViewModel.TimeOfDay.Day -> R.string.day
                CatchupViewModel.TimeOfDay.Evening -> R.string.evening
            }

            val rowBinding = binding as SimpleRowBinding
            // -1 stands for no time of day, and 0 is also taken as no resource, so neither reaches
            // getString.
            rowBinding.title.text = if (stringRes == 0 || stringRes == -1) {
                ""
            } else rowBinding.root.context.getString(stringRes)

        }
    }
}
