package tiles

import com.solsanor.iptv.scenes.tabs.TileContent

/** The texts of the home header for the focused item: its title, overview, chips, year and subtitle. */
data class HeaderDetails(
    val title: String?,
    val overview: String,
    val chips: List<TileContent>,
    val year: String?,
    val subtitle: String?,
)
