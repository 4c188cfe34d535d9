package fr.selleren.data.realm.entities

import io.realm.RealmObject
import io.realm.annotations.RealmClass
import io.realm.internal.RealmObjectProxy

/**
 * Realm model for playback progress.
 */
@RealmClass(embedded = true)
open class RealmPlayback() : RealmObject() {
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

    constructor(contentId: Long, progress: Float, position: Long, completed: Boolean, title: String?, streamUrl: String?) : this() {
        this.contentId = contentId
        this.progress = progress
        this.position = position
        this.completed = completed
        this.title = title
        this.streamUrl = streamUrl
    }

    /**
     * The form the cloud sync writes: [contentId] holds the time the position was stored (epoch
     * milliseconds), and [completed] marks a playback that is watched (gone from continue watching).
     */
    constructor(date: Long, progress: Float, position: Long, completed: Boolean) :
        this(date, progress, position, completed, null, null)

    /** [completed] and [position] under the names the cloud sync's readers use. */
    val isWatched: Boolean get() = completed
    val duration: Long get() = position
}
