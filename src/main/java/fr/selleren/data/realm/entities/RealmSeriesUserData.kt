package fr.selleren.data.realm.entities

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.internal.RealmObjectProxy

open class RealmSeriesUserData : RealmObject() {
    /**
     * The context is injected first, before any property initializer below runs.
     */
    init {
        // Realm proxies need their object context before any field access.
        if (this is RealmObjectProxy) {
            (this as RealmObjectProxy).`realm$injectObjectContext`()
        }
    }

    @JvmField
    @PrimaryKey
    var series_id: Long = 0L

    /** [series_id] under the name the cloud sync's readers use. */
    var seriesId: Long
        get() = series_id
        set(value) { series_id = value }

    @JvmField
    var favorite: RealmFavorite? = null

    @JvmField
    var watched: Boolean = false

    /**
     * Null is accepted and clears the favorite link.
     */
    fun setFavorite(value: RealmFavorite?) { favorite = value }

    @JvmField
    var hidden: Boolean = false
}
