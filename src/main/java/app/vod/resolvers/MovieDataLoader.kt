/*
 * A suspending source that produces the MovieData for a given movie.
 */
package app.vod.resolvers

import fr.selleren.domain.entities.Movie

interface MovieDataLoader {
    suspend fun loadMovieData(movie: Movie): MovieData
}
