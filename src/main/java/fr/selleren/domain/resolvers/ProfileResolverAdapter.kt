/*
 * Implements ServerRepository over two repositories: profile reads and writes go to
 * RemoteRepository, and a server's account details come from AccountDetailsRepository. Deleting or
 * updating a profile also reaches the watchlist and the continue-watching sync, whose services are
 * taken from the app's Kodein container at call time.
 */
package fr.selleren.domain.resolvers

import app.core.ContinueWatchingStore
import app.di.AppInjection
import app.di.WatchlistSource
import app.media.model.Category
import app.media.model.Credentials
import app.media.model.Profile
import app.media.model.XtreamAccount
import app.remote.repositories.AccountDetailsRepository
import app.remote.repositories.RemoteRepository
import app.vod.resolvers.ServerRepository
import fr.selleren.domain.entities.Server
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import org.kodein.di.instance

class ProfileResolverAdapter(
    private val accountRepository: AccountDetailsRepository,
    private val profileRepository: RemoteRepository,
) : ServerRepository {

    override fun observeServers(): Flow<List<Profile>> =
        profileRepository.observe()

    override suspend fun fetchServers(): List<Profile> =
        profileRepository.findAll()

    override suspend fun saveServer(profile: Profile): Profile =
        profileRepository.create(profile)

    override suspend fun deleteProfile(id: Long, personal: Boolean) {
        val utils: WatchlistSource by AppInjection.injection.di.instance()
        // first throws NoSuchElementException when no fetched profile has this id, so in that case
        // nothing is cleared or synced.
        val roles = fetchServers().first { it.id == id }
        // Clears the watchlist for every Category.CategoryType value, one call each, before the
        // profile sync is requested.
        Category.CategoryType.values().forEach { category ->
            utils.clearCategory(category, roles)
        }
        val workManager: ContinueWatchingStore by AppInjection.injection.di.instance()
        workManager.syncProfile(roles, personal)
        profileRepository.findById(id)
    }

    override suspend fun updateProfile(profile: Profile, push: Boolean): Profile {
        val persisted = profileRepository.refresh(profile)
        // A caller running under the "dont_cancel_work" coroutine name skips the sync.
        val override = coroutineContext[CoroutineName]
        if (override?.name != "dont_cancel_work") {
            // GlobalScope detaches the enqueue from the caller. The refreshed profile is returned
            // without waiting, and cancelling the caller does not cancel the sync request.
            GlobalScope.launch {
                val work: ContinueWatchingStore by AppInjection.injection.di.instance()
                work.enqueueProfileSync(persisted, push)
            }
        }
        return persisted
    }

    override suspend fun attachServer(credentials: Credentials, server: Server): XtreamAccount =
        accountRepository.findDetails(credentials, server)
}
