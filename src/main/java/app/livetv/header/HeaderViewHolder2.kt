/*
 * A row view holder that shows a channel row's title and lists its items in the row's grid,
 * through one ArrayObjectAdapter.
 */
package app.livetv.header

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.solsanor.iptv.utils.itemDiffCallback
import app.databinding.LinearRowBinding
import app.livetv.timeline.TimeLineFragment

class HeaderViewHolder2 (
	binding: LinearRowBinding,
	presenterSelector: ClassPresenterSelector
) : LifecycleViewHolder<Any?>(binding) {
	val bridgeAdapter = ArrayObjectAdapter(presenterSelector)
	init {
		// ChannelRow looks up items in bridgeAdapter to choose view types, so the grid must wrap
		// this same adapter.
		binding.grid.setAdapter(ChannelRow(presenterSelector, this, bridgeAdapter))
	}

	override fun bind(item: Any?) {
		val row = item as TimeLineFragment.TimeLineItem.Channels?
		(binding as LinearRowBinding).rowTitle.text = row?.title
		// A null row clears the title and empties the grid.
		val content = row?.items ?: emptyList()
		bridgeAdapter.setItems(content, itemDiffCallback)
	}
}
