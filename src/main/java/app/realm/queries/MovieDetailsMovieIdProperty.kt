/*
 * Reads movie_id from a RealmMovieDetails as its key through PropertyAccessor.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmMovieDetails

internal object MovieDetailsMovieIdProperty : PropertyAccessor<RealmMovieDetails, Long> {
    override fun get(value: RealmMovieDetails): Long = value.movie_id
}
