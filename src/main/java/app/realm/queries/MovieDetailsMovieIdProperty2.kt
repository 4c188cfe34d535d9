package app.realm.queries

import fr.selleren.data.realm.entities.RealmMovieDetails

/**
 * Reads the movie id of a [RealmMovieDetails].
 */
object MovieDetailsMovieIdProperty2 {
    /**
     * Returns movie_id, not the id of the details row itself.
     */
    operator fun get(receiver: RealmMovieDetails): Long = receiver.movie_id
}
