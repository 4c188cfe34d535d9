package app.media.model

/**
 * Favourite flag together with its date.
 */
data class FavData(
    val favorite: Boolean,
    val date: kotlinx.datetime.Instant,
)
