package app.media.model

/**
 * Returns null when no favourite data exists.
 */
interface Favoritable {
    fun getFavData(): FavData?
}
