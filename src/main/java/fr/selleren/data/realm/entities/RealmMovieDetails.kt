/*
 * Extended metadata for one film, stored as flat, mostly nullable columns. Several pairs hold
 * similar data under different names or types: director and directors, cast and casting, overview
 * and synopsis, and release as a String beside releaseDate as a Long. These are plain fields, so
 * setting one never fills the other.
 */
package fr.selleren.data.realm.entities

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmMovieDetails : RealmObject() {
    /**
     * id is an ordinary column; movie_id is the primary key. So there is at most one details row
     * per movie_id, while id values can repeat.
     */
    var id: Long = 0
    @PrimaryKey
    var movie_id: Long = 0
    var title: String? = null
    var originalTitle: String? = null
    var tagline: String? = null
    var rating: Double? = null
    var votes: Long? = null
    var budget: Long? = null
    var director: String? = null
    var writers: String? = null
    var cast: String? = null
    var genres: String? = null
    var studio: String? = null
    var country: String? = null
    var adult: Boolean? = null
    var runtime: Long? = null
    var trailer: String? = null
    var release: String? = null
    var revenue: Long? = null
    var popularity: Long? = null
    var score: Float? = null
    var overview: String? = null
    var backdrop: String? = null

    var cover: String? = null
    var logo: String? = null
    var synopsis: String? = null
    var synopsisLanguage: String? = null
    var releaseDate: Long? = null
    var casting: String? = null
    var directors: String? = null
    var tmdbId: String? = null
    var lastModificationDate: Long? = null
    var badMetaData: Boolean? = null
    var width: Long? = null
    var height: Long? = null
    var frameRate: Float? = null
    var aspectRatio: String? = null
    var codec: String? = null
    var name: String? = null

    /** When the film was added on the panel, in epoch milliseconds. */
    var addedDate: Long? = null
    var voteAverage: Double? = null
    var originalLanguage: String? = null
    var status: String? = null
}
