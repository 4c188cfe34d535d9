/*
 * Holds the immutable records that make up one user's sync data. User collects devices, playlists,
 * favorites, pending playback entries and groups. Other records refer to playlists by a plain
 * string. Removals are kept as boolean flags, so a record can say it was dropped.
 */
package fr.selleren.domain.resolvers

import java.time.Instant

class SyncEntities {
    /**
     * Tells whether a contentId in the pending, favorite and group records names a channel, a
     * movie or a series.
     */
    enum class ContentType {
        Channel,
        Movie,
        Series
    }

    enum class Platform {
        Android,
        AndroidTv,
        Ios,
        MacOs,
        Windows,
        Unknown;

        /**
         * An empty companion lets extension functions be declared as Platform.xxx.
         */
        companion object
    }

    /**
     * Stores playback progress in two forms, percent and positionInMilliseconds; date records when
     * the entry was written.
     */
    data class PendingContent(
        val playlist: String,
        val date: Instant,
        val isDeleted: Boolean,
        val type: ContentType,
        val contentId: Long,
        val episodeId: Long,
        val percent: Float,
        val positionInMilliseconds: Long,
    )

    data class FavoriteContent(
        val playlist: String,
        val isFavorite: Boolean,
        val date: Instant,
        val type: ContentType,
        val contentId: Long,
    )

    data class Group(
        val id: String,
        val name: String,
        val type: ContentType,
        val creationDate: Instant,
        val lastModificationDate: Instant,
        val items: List<ItemInGroup>,
        val isDeleted: Boolean,
    )

    /**
     * isRemoved flags one item, while Group.isDeleted flags the whole group.
     */
    data class ItemInGroup(
        val id: Long,
        val playlist: String,
        val date: Instant,
        val isRemoved: Boolean,
    )

    data class Device(
        val id: String,
        val name: String,
        val customName: String,
        val firstSeenDate: Instant,
        val lastSeenDate: Instant,
        val isAllowed: Boolean,
        val platform: Platform,
    )

    data class Playlist(
        val id: String,
        val name: String,
        val url: String,
        val addDate: Instant,
        val lastModificationDate: Instant,
    )
    /**
     * Generic over the record type, so one shape carries favorites, pending entries or groups
     * alongside installedPlaylists.
     */
    data class UpdateData<T>(
        val installedPlaylists: List<String>,
        val items: List<T>,
    )
    data class User(
        val uid: String,
        val devices: List<Device>,
        val playlists: List<Playlist>,
        val deletedPlaylists: List<String>,
        val disabledPlaylists: List<String>,
        val favorites: List<FavoriteContent>,
        val pending: List<PendingContent>,
        val groups: List<Group>
    )
}
