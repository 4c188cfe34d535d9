/*
 * A TMDB genre whose id and name both default to null.
 */
package app.tmdb

data class TmdbGenre(val id: Int? = null, val name: String? = null)
