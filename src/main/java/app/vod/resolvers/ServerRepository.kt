package app.vod.resolvers

import app.media.model.Credentials
import app.media.model.Profile
import app.media.model.XtreamAccount
import fr.selleren.domain.entities.Server
import kotlinx.coroutines.flow.Flow

interface ServerRepository {
    /**
     * Resolves credentials against a server into an account; a suspend call that may use the
     * network.
     */
    suspend fun getAccount(credentials: Credentials, fxServer: Server): XtreamAccount
    suspend fun removeAccount(fxRemoteServerAccount: Profile): Any?
    fun getAccounts(): Flow<List<Profile>>
    suspend fun insertAccount(serverId: Long, favorite: Boolean)
    /**
     * Returns the stored Profile, which may differ from the one passed in.
     */
    suspend fun addAccount(fxXtreamAccount: Profile, isHidden: Boolean): Profile
    suspend fun findAll(): List<Profile>

    /** The stored profiles: [findAll] under the name the entities and helpers call. */
    suspend fun fetchServers(): List<Profile> = findAll()
}
