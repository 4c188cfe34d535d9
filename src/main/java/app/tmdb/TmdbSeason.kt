/*
 * Holds a TMDB season's episode list; seasonNumber returns num under another name.
 */
package app.tmdb

data class TmdbSeason(
    val num: Int,
    val episodes: List<TmdbEpisode>,
) {
    val seasonNumber: Int get() = num
}
