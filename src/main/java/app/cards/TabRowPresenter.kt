/*
 * Picks a row presenter from five built up front: Simple and Double rows by size and highlight,
 * with all FullScreen rows sharing one.
 */
package app.cards

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import app.rows.RowStyle as RowType
import app.rows.ChannelItem as RowViewModel

class TabRowPresenter(centerContent: Boolean) : PresenterSelector() {
    val presenters: Map<Int, Presenter> = mapOf(
        0 to RowGridPresenter(centerContent, true, RowViewModel.Size.Small),
        1 to RowGridPresenter(centerContent, true, RowViewModel.Size.Medium),
        2 to RowGridPresenter(centerContent, false, RowViewModel.Size.Small),
        3 to RowGridPresenter(centerContent, false, RowViewModel.Size.Medium),
        4 to FullScreenRowPresenter(),
    )

    override fun getPresenter(item: Any?): Presenter? {
        // Any item that is not a ChannelItem, null included, throws here.
        item as RowViewModel
        return when (item.rowType) {
            RowType.Simple, RowType.Double -> when (item.layoutType) {
                // Highlighted rows get full-height presenters, so a highlighted Small row takes
                // key 0 and a plain one key 2.
                RowViewModel.Size.Small -> presenters[if (item.highlighted) 0 else 2]
                RowViewModel.Size.Medium -> presenters[if (item.highlighted) 1 else 3]
                RowViewModel.Size.Unknown -> error("")
            }
            RowType.FullScreen -> presenters[4]
        }
    }

    /**
     * mapOf keeps insertion order, so presenters come back as keys 0 to 4.
     */
    override fun getPresenters(): Array<Presenter> = presenters.values.toTypedArray()
}
