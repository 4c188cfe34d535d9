/*
 * Declares profile operations: create and refresh return a Profile, findAll lists them, and
 * observe streams the list as a Flow.
 */
package app.remote.repositories

import app.media.model.Profile
import kotlinx.coroutines.flow.Flow

interface RemoteRepository {

    suspend fun create(profile: Profile): Profile

    suspend fun refresh(profile: Profile): Profile

    suspend fun findById(id: Long)

    fun observe(): Flow<List<Profile>>

    suspend fun findAll(): List<Profile>
}
