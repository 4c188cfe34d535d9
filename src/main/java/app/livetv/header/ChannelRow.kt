/*
 * Adapts the row's card list to its grid, giving each card a view type that is the position of its
 * presenter in the shared presenter selector.
 */
package app.livetv.header

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter
import app.core.Logger2 as Logger

class ChannelRow(
	private val cardsPresenter: ClassPresenterSelector,
	private val rowPresenter: HeaderViewHolder2,
	adapter: ArrayObjectAdapter,
) : ItemBridgeAdapter(adapter) {
	init {
		// presenterMapper is filled in the selector's own order, so an index from getItemViewType
		// names the matching presenter.
		presenterMapper.addAll(cardsPresenter.presenters)
	}
	override fun getItemViewType(i: Int): Int {
		val item = try {
			// Items are read back from the holder's bridgeAdapter, the same list this adapter
			// wraps.
			rowPresenter.bridgeAdapter.get(i)
		} catch (e: Throwable) {
			Logger.error(message = "A try catch failed ", throwable = e)
			null
		}
		val presenter = cardsPresenter.getPresenter(item)
		return cardsPresenter.presenters.indexOf(presenter)
	}
}
