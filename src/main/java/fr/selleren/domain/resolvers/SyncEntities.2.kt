package fr.selleren.domain.resolvers

import java.time.Instant

class SyncEntities {
    /**
     * Both timestamps are Instants, points on the UTC timeline with no zone, so apply a zone only
     * when displaying them.
     */
    data class Playlist(
        val id: String,
        val name: String,
        val url: String,
        val addDate: Instant,
        val lastModificationDate: Instant,
    )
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
