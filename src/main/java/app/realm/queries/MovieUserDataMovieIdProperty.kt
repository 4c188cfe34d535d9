/*
 * Reads movie_id from a RealmMovieUserData as its key through PropertyAccessor.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmMovieUserData

internal object MovieUserDataMovieIdProperty : PropertyAccessor<RealmMovieUserData, Long> {
    override fun get(value: RealmMovieUserData): Long = value.movie_id
}
