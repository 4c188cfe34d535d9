package app.header

import com.solsanor.iptv.scenes.tabs.TileContent

/**
 * What a hero banner shows for the focused item: its title (shown when the logo fails to load),
 * description, chips (rating, year, genres...), backdrop and logo.
 */
data class HeaderState(
    val title: String?,
    val description: String?,
    val tiles: List<TileContent>,
    val backgroundUrl: String?,
    val logoUrl: String?,
) {
    /** The chips, under the name the tab header binder reads. */
    val items: List<TileContent> get() = tiles
}
