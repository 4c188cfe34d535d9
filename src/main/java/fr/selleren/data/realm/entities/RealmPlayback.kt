package fr.selleren.data.realm.entities

import io.realm.RealmObject
import io.realm.e2_2
import io.realm.internal.RealmObjectProxy

/**
 * Realm model for playback progress.
 */
open class RealmPlayback : RealmObject(), e2_2 {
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
    var contentId: Long = 0L

    /**
     * This is a Float, while position is a Long, so the two are kept separately and neither is
     * derived from the other.
     */
    @JvmField
    var progress: Float = 0f

    @JvmField
    var position: Long = 0L

    @JvmField
    var completed: Boolean = false

    @JvmField
    var title: String? = null

    @JvmField
    var streamUrl: String? = null

    /**
     * Each override returns its field as stored, so callers see null title or streamUrl when
     * unset.
     */
    override fun P(): Long = position

    override fun T0(): String? = title

    override fun d1(): String? = streamUrl

    override fun e0(): Boolean = completed

    override fun g1(): Float = progress

    override fun h(): Long = contentId
}
