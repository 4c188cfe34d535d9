/*
 * Wraps one local source and one remote source for a single content type, timing each call and
 * logging the duration under the PERFORMANCE tag. Category reads use only the local source.
 * findById can first pull an item remotely into local storage. update compares the stored item's
 * favourite data before and after a local update and schedules a favourites upload when it
 * differs. The remaining methods forward to these under other callers' names.
 */
package fr.selleren.domain.resolvers.utils

import di.inject
import fr.selleren.domain.entities.Channel
import java.io.File
import kotlinx.datetime.Clock
import app.media.model.XtreamAccount as Account
import app.media.model.Profile
import app.media.model.SeriesItem as Vod
import app.media.model.XtreamAccount
import app.remote.repositories.RemoteRepository
import app.core.ContinueWatchingStore
import app.core.Logger2
import fr.selleren.domain.resolvers.FetchMode
import app.data.LocalSource
import app.data.RemoteSource
import app.data.Resolver

/**
 * The name appears only in the log lines, so the timings of different resolvers can be told apart.
 */
class DefaultResolver<Simple>(
    private val name: String,
    private val profileRepository: RemoteRepository,
    private val localRepository: LocalSource<Simple>,
    private val remoteRepository: RemoteSource<Simple>,
) : Resolver<Simple>, ch.Resolver {

    override suspend fun findByCategoryId(
        categoryId: Long,
        fetchMode: FetchMode,
    ): List<Simple> {
        // The difference of two Clock.System instants is a Duration, which is interpolated
        // straight into the log text.
        val start = Clock.System.now()
        val list = localRepository.findByCategoryId(categoryId, fetchMode)
        val end = Clock.System.now()
        Logger2.log("PERFORMANCE", "DefaultResolver $name .findByCategoryId TOOK ${end - start}")
        return list
    }

    suspend fun findAll(
        remote: Boolean,
        profile: Account?,
    ): List<Simple> {
        val start = Clock.System.now()
        val list = if (remote) {
            // A null profile makes the !! throw a NullPointerException before any remote call is
            // made.
            remoteRepository.findAll(profile!! as XtreamAccount)
        } else {
            // Only remote lookups are handled; anything else throws here
            null!!
        }
        val end = Clock.System.now()
        Logger2.log("PERFORMANCE", "DefaultResolver $name .findAll TOOK ${end - start}")
        return list
    }

    suspend fun findAllOptimized(
        prof: Profile,
        acc: Account,
    ): File {
        val start = Clock.System.now()
        val file = remoteRepository.findAllOptimized(
            prof = prof,
            acc = acc as XtreamAccount
        )
        val end = Clock.System.now()
        Logger2.log("PERFORMANCE", "DefaultResolver $name .findAllOptimized TOOK ${end - start}")
        return file
    }

    suspend fun findById(
        id: Long,
        remote: Boolean,
    ): Simple {
        val start = Clock.System.now()
        if (remote) {
            // With remote set, the fetched item is written to local storage first. The value
            // returned below still comes from localRepository.findById, so the result is always
            // read back from local storage.
            val data = remoteRepository.findById(id)
            localRepository.store(data)
        }
        val result = localRepository.findById(id)
        val end = Clock.System.now()
        Logger2.log("PERFORMANCE", "DefaultResolver $name .findById ($id) TOOK ${end - start}")
        return result
    }

    suspend fun save(
        index: File,
        profile: Profile,
    ): Long {
        val start = Clock.System.now()
        val count = localRepository.save(
            payload = index,
            profile = profile
        )
        val end = Clock.System.now()
        Logger2.log("PERFORMANCE", "DefaultResolver $name .save file with $count items TOOK ${end - start}")
        return count
    }

    suspend fun saveAll(
        profile: Profile, items: kotlin.collections.List<Simple>
    ) {
        val start = Clock.System.now()
        localRepository.saveAll(
            profile = profile,
            items = items
        )
        val end = Clock.System.now()
        Logger2.log("PERFORMANCE", "DefaultResolver $name .save ${items.size} items TOOK ${end - start}")
    }

    suspend fun update(item: Simple): Simple {
        val start = Clock.System.now()
        // The store is looked up through the injector inside every update call.
        val workManager: ContinueWatchingStore by inject()

        // The old copy is read with remote = false, so taking this snapshot never reaches the
        // network. Items that are neither SeriesItem (imported as Vod) nor Channel give null, and
        // for them the favourite comparison below is skipped.
        val old : Simple? = when(item) {
            is Vod -> findById(item.id, remote = false)
            is Channel -> findById(item.id, remote = false)
            else -> null
        }

        // The snapshot has to be taken before this call. Otherwise it would already hold the new
        // favData, and no change would ever be seen.
        val data = localRepository.update(item)
        val taskName = ContinueWatchingStore.SyncTask.CloudSyncJob.UploadFavorites

        when(old) {
            is Vod -> {
                // The cast assumes localRepository.update returns the same type as the stored
                // item. For example, if the old favData differs from the updated one, one
                // UploadFavorites job is scheduled; if they are equal, nothing is scheduled.
                if(old.favData != (data as Vod).favData) {
                    workManager.scheduleJob(taskName, false)
                }
            }
            is Channel -> {
                if(old.favData != (data as Channel).favData) {
                    workManager.scheduleJob(taskName, false)
                }
            }
            else -> {

            }
        }

        val end = Clock.System.now()
        Logger2.log("PERFORMANCE", "DefaultResolver $name .update TOOK ${end - start}")
        return data
    }

    /** [findById] under the names the movie and categories resolvers use. */
    suspend fun findContent(id: Long, remote: Boolean): Simple = findById(id, remote)

    /**
     * findCategory is the same lookup as findById, with the same remote-then-local behaviour.
     */
    suspend fun findCategory(id: Long, remote: Boolean): Simple = findById(id, remote)

    /** [update] under the name the categories resolver uses. */
    suspend fun updateCategory(item: Simple): Simple = update(item)

    /** The sync's names: the panel's list, kept for the profile; the list downloaded into a file, imported. */
    suspend fun fetch(remote: Boolean, account: Account?): List<Simple> = findAll(remote, account)

    /**
     * store goes through saveAll, which writes the items for the given profile and logs their
     * count.
     */
    suspend fun store(profile: Profile, items: List<Simple>) = saveAll(profile, items)

    /** [fetch] and [store] under the names the setup's category download uses. */
    suspend fun fetchCategories(remote: Boolean, account: Account?): List<Simple> = fetch(remote, account)
    suspend fun saveCategories(profile: Profile, items: List<Simple>) = store(profile, items)

    /**
     * download produces a file through the remote source. importFile then loads that file locally
     * and returns the item count reported by the local source.
     */
    suspend fun download(profile: Profile, account: Account): File = findAllOptimized(profile, account)

    suspend fun importFile(file: File, profile: Profile): Long = save(file, profile)

    /** The guide download's names for [download] and [importFile]. */
    suspend fun downloadEpg(profile: Profile, account: Account): File = download(profile, account)

    /**
     * The EPG import returns the same count that save logs.
     */
    suspend fun importEpg(file: File, profile: Profile): Long = importFile(file, profile)
}
