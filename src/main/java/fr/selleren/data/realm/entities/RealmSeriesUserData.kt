package fr.selleren.data.realm.entities

import io.realm.RealmObject
import io.realm.i2_2
import io.realm.internal.RealmObjectProxy

open class RealmSeriesUserData : RealmObject(), i2_2 {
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
    var seriesId: Long = 0L

    @JvmField
    var favorite: RealmFavorite? = null

    @JvmField
    var watched: Boolean = false

    /**
     * The overrides return fields as stored; favorite may be null.
     */
    override fun f(): Boolean = watched

    override fun g(): Long = seriesId

    override fun m(): RealmFavorite? = favorite

    /**
     * Null is accepted and clears the favorite link.
     */
    fun setFavorite(value: RealmFavorite?) { favorite = value }
}
