package fr.selleren.domain.resolvers

import java.time.Instant
import app.media.model.Profile

interface SyncResolver {
    /**
     * Returns Any, so callers cast it to the platform's sign-in type themselves.
     */
    suspend fun signInIntent(): Any
    suspend fun fetchUser(): Result<SyncEntities.User>
    suspend fun fetchUserById(userId: String): Result<SyncEntities.User>
    suspend fun pullChanges(globalData: Profile): Result<SyncEntities.User>
    /**
     * Unlike fetchUser, the user may be null inside a successful Result.
     */
    suspend fun loadUser(): Result<SyncEntities.User?>
    /**
     * Not suspending and not wrapped in Result.
     */
    fun getLastSyncTime(): Instant
    suspend fun clearUser(): Result<SyncEntities.User>
    suspend fun syncFromRemote(global: Profile): Result<SyncEntities.User>
    suspend fun refreshUser(): Result<SyncEntities.User>
    suspend fun getCurrentUser(): Result<SyncEntities.User>
    suspend fun setAutoSync(enabled: Boolean): Result<Boolean>

    /** Whether cloud sync runs now (an account signed in, automatic sync on); a failure counts as no. */
    suspend fun canSync(): Result<Boolean>

    /** Uploads the favourites, the channel groups, the playback positions, or one playlist, to the cloud. */
    suspend fun uploadFavorites(): Result<Any>
    suspend fun uploadGroups(): Result<Any>
    suspend fun uploadPlayback(): Result<Any>
    suspend fun uploadPlaylist(profile: Profile): Result<Any>

    /** [getCurrentUser] and [getLastSyncTime] under the cloud sync page's names. */
    suspend fun currentUser(): Result<SyncEntities.User> = getCurrentUser()

    fun lastSyncInstant(): Instant = getLastSyncTime()

    /** Runs one cloud sync now ("Sync now", and each push on the sync topic); throws when it fails. */
    suspend fun sync()
}
