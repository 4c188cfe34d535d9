/*
 * Film row keyed by id. category_id and added default to 0. tmdbId here is a Long, while
 * RealmMovieDetails stores tmdbId as a String.
 */
package fr.selleren.data.realm.entities

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmMovie : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var detailsId: Long = 0
    var userDataId: Long = 0
    var title: String? = null
    var description: String? = null
    var rating: Double? = null
    var year: Long? = null
    var poster: String? = null

    var category_id: Long = 0
    var added: Long = 0
    var name: String? = null
    var icon: String? = null
    var tmdbId: Long? = null
}
