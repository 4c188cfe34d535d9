package app.rows

import app.media.model.Identifiable
import kotlinx.coroutines.flow.Flow

/** How a row of cards is laid out. */
enum class RowStyle { Simple, Double, FullScreen }

typealias ItemStyle = RowStyle
typealias ChannelLayout = RowStyle
typealias ItemType = RowStyle

/**
 * One row of cards on the home, movies, series and live tabs: its key, its title, its cards (a flow
 * of lists, collected while the row is on screen), how it is laid out, whether it is highlighted
 * (its cards are shown before they load, with a badge), and the size of its cards.
 */
data class ChannelItem(
    val key: String,
    val name: String,
    val flow: Flow<List<Any?>?>,
    val type: RowStyle = RowStyle.Simple,
    val loadingPlaceholder: Boolean = false,
    val size: Size = Size.Medium,
) : Identifiable {
    /** The size of a row's cards. */
    enum class Size { Small, Medium, Unknown }

    typealias ItemSize = Size
    typealias CardSize = Size

    // The same fields under the names the row presenters read.
    override val id: String get() = key
    val title: String get() = name
    val items: Flow<List<Any?>?> get() = flow
    val rowType: RowStyle get() = type
    val highlighted: Boolean get() = loadingPlaceholder
    val layoutType: Size get() = size
}
