package app.media.model

/**
 * Favourite flag together with its date.
 */
data class FavData(
    val favorite: Boolean,
    val date: kotlinx.datetime.Instant,
) {
    /** [favorite], under the name the series store writes it by. */
    val isFavorite: Boolean get() = favorite
}
