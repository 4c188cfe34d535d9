/*
 * Realm model for one profile, stored under the primary key profileKey, whose settings and account
 * values are public fields read and written directly. Kotlin runs property initializers and init
 * blocks in the order they appear, so the proxy context is injected first, then the fields take
 * their defaults, then the later init block replaces three of them. A new profile therefore starts
 * with an empty name and avatar path and a sortOrder of -1, while all other fields keep false, 0
 * or null.
 */
package fr.selleren.data.realm.entities

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.internal.RealmObjectProxy

open class RealmProfile : RealmObject() {
    init {
        // Realm proxies need their object context before any field access.
        if (this is RealmObjectProxy) {
            (this as RealmObjectProxy).`realm$injectObjectContext`()
        }
    }

    @JvmField
    var ownerId: Long = 0L

    @JvmField
    var parentId: Long = 0L

    @JvmField
    var createdAt: Long = 0L

    @JvmField
    var ageLimit: Int? = null

    @JvmField
    var kidsProfile: Boolean = false

    @JvmField
    var autoPlay: Boolean = false

    @JvmField
    var subtitlesEnabled: Boolean = false

    @JvmField
    var audioDescription: Boolean = false

    @JvmField
    var hdEnabled: Boolean = false

    @JvmField
    var pinRequired: Boolean = false

    @JvmField
    var lockedMode: Boolean = false

    @JvmField
    var notifications: Boolean = false

    @JvmField
    var dataSaver: Boolean = false

    @JvmField
    var languageCode: String? = null

    @PrimaryKey
    @JvmField
    var profileKey: Long = 0L

    @JvmField
    var name: String? = null

    @JvmField
    var active: Boolean = false

    @JvmField
    var sortOrder: Long = 0L

    @JvmField
    var avatarUrl: String? = null

    @JvmField
    var avatarPath: String? = null

    @JvmField
    var colorIndex: Int = 0

    @JvmField
    var pinCode: String? = null

    @JvmField
    var email: String? = null

    @JvmField
    var phone: String? = null

    @JvmField
    var yearOfBirth: Int? = null

    @JvmField
    var startTime: Long? = null

    @JvmField
    var endTime: Long? = null

    @JvmField
    var lastSeen: Long? = null

    @JvmField
    var lastUpdate: Long? = null

    @JvmField
    var syncToken: Long? = null

    @JvmField
    var token: String? = null

    @JvmField
    var deviceId: String? = null

    @JvmField
    var quota: Long? = null

    @JvmField
    var quotaUsed: Long? = null

    @JvmField
    var region: String? = null

    @JvmField
    var rating: Long? = null

    @JvmField
    var theme: String? = null

    @JvmField
    var maxDownloads: Long? = null

    @JvmField
    var bitrate: Long? = null

    @JvmField
    var offlineMode: Boolean = false

    /**
     * Plain assignments with no checks; the init block below calls them to set the starting
     * values.
     */
    fun setName(value: String?) { name = value }
    fun setSortOrder(value: Long) { sortOrder = value }
    fun setAvatarPath(value: String?) { avatarPath = value }

    /**
     * Must stay below the name, sortOrder and avatarPath declarations: placed above them, their
     * initializers would run afterwards and put back null, 0 and null.
     */
    init {
        setName("")
        setSortOrder(-1)
        setAvatarPath("")
    }

    @JvmField
    var uuid: String? = null
}
