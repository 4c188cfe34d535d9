package viewstate

import com.solsanor.iptv.scenes.tabs.TileContent

/** The details of the item focused on the home section, set in one piece once they are fetched. */
data class DetailsState(
    val title: String?,
    val displayName: String,
    val description: String,
    val chips: List<TileContent>,
    val category: String?,
)
