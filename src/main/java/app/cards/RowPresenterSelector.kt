/*
 * Bridges the row's object adapter to RecyclerView, taking each item's view type from the
 * presenter that handles it.
 */
package app.cards

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import app.core.Logger2

class RowPresenterSelector internal constructor(
    private val cardsPresenter: ContentCardSelector,
    private val viewHolder: MyListRowViewHolder,
    adapter: ArrayObjectAdapter,
) : ItemBridgeAdapter(adapter) {
    init {
        presenterMapper.addAll(cardsPresenter.presenters)
    }

    /**
     * The view type is the presenter's index in presenters, which matches presenterMapper because
     * init fills it from that list. If reading the item fails, getPresenter receives null.
     */
    override fun getItemViewType(i: Int): Int {
        val p = runCatching { viewHolder.adapter.get(i) }
            .onFailure { Logger2.error(message = "A try catch failed ", throwable = it) }
            .getOrNull()
        return with(cardsPresenter) {
            val content = getPresenter(p)
            presenters.indexOf(content)
        }
    }
}
