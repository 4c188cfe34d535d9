package fr.selleren.data.realm.entities

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.internal.RealmObjectProxy

/**
 * Realm model for movie user data.
 */
open class RealmMovieUserData() : RealmObject() {
    /**
     * The context is injected first, before any property initializer below runs, so a proxy
     * instance has it from the start.
     */
    init {
        // Realm proxies need their object context before any field access.
        if (this is RealmObjectProxy) {
            (this as RealmObjectProxy).`realm$injectObjectContext`()
        }
    }

    @JvmField
    @PrimaryKey
    var movie_id: Long = 0L

    @JvmField
    var watched: Boolean = false

    @JvmField
    var favoriteData: RealmFavorite? = null

    @JvmField
    var playback: RealmPlayback? = null

    /**
     * Null is accepted and clears the link to the favorite.
     */
    fun setFavorite(favorite: RealmFavorite?) {
        this.favoriteData = favorite
    }

    /**
     * Null is accepted and clears the playback link, leaving movie_id and watched as they are.
     */
    fun setPlayback(playback: RealmPlayback?) {
        this.playback = playback
    }

    @JvmField
    var hidden: Boolean = false

    constructor(movieId: Long, watched: Boolean, favorite: RealmFavorite?, playback: RealmPlayback?) : this() {
        this.movie_id = movieId
        this.watched = watched
        this.favoriteData = favorite
        this.playback = playback
    }
}
