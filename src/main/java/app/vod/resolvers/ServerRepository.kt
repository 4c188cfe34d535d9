package app.vod.resolvers

import app.media.model.Credentials
import app.media.model.Profile
import app.media.model.SyncState
import app.media.model.XtreamAccount
import fr.selleren.domain.entities.Server
import kotlinx.coroutines.flow.Flow

interface ServerRepository {
    /** The saved profiles, emitted again on each change: [observeServers] under the name the home sections read. */
    val profiles: Flow<List<Profile>> get() = observeServers()

    /**
     * Resolves credentials against a server into an account; a suspend call that may use the
     * network.
     */
    suspend fun attachServer(credentials: Credentials, server: Server): XtreamAccount

    /** [attachServer] under the name the catch-up URL builder uses to learn the server's time zone. */
    suspend fun resolve(credentials: Credentials, server: Server): XtreamAccount = attachServer(credentials, server)
    suspend fun saveServer(profile: Profile): Profile
    fun observeServers(): Flow<List<Profile>>
    suspend fun deleteProfile(id: Long, personal: Boolean)
    /**
     * Returns the stored Profile, which may differ from the one passed in.
     */
    suspend fun updateProfile(profile: Profile, push: Boolean): Profile
    /** The stored profiles: [fetchServers] under the name some callers use. */
    suspend fun findAll(): List<Profile> = fetchServers()

    /** The saved profiles, under the name the application's start uses. */
    suspend fun loadProfiles(): List<Profile> = fetchServers()

    /** The stored profiles. */
    suspend fun fetchServers(): List<Profile>

    /** [saveServer], [deleteProfile] and [fetchServers] under the names the setup screens use. */
    suspend fun insert(profile: Profile): Profile = saveServer(profile)
    suspend fun delete(id: Long, personal: Boolean) = deleteProfile(id, personal)
    suspend fun getProfiles(): List<Profile> = fetchServers()

    /**
     * Turns cloud sync of the stored profile [id] off: unlinks it from its account, without pushing
     * the change. Linking needs the account's uid, so it goes through [updateProfile] instead.
     */
    suspend fun updateCloudSync(id: Long, enabled: Boolean) {
        require(!enabled) { "linking a profile to an account needs its uid: use updateProfile" }
        val profile = fetchServers().firstOrNull { it.id == id } ?: return
        updateProfile(profile.copy(syncData = SyncState.NotLinked), push = false)
    }
}
