package fr.selleren.data.realm.repositories

import fr.selleren.domain.utils.findProfile
import di.injection
import app.resolver.ProfileItemSource
import fr.selleren.domain.resolvers.FetchMode
import fr.selleren.data.realm.entities.RealmChannel
import fr.selleren.data.realm.entities.RealmEpg
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.utils.findProfileById
import io.realm.Case
import kotlinx.coroutines.withContext
import app.mapping.EntityMapper
import app.media.model.Epg
import app.media.model.Profile
import org.kodein.di.instance
import app.realm.RealmDatabase
import app.realm.equalToCaseSensitive
import app.realm.equalToLong
import app.realm.realmHandler
import app.realm.writeDispatcher
import app.realm.writeSuspend
import app.mapping.epgName
import resolvers.ProfileRepository
import app.realm.queries.EpgDeleteTransaction
import java.io.File

class RealmEpgRepository(val realm: RealmDatabase) : ProfileItemSource, EntityMapper {

    /**
     * Always throws; this source does not support updating a single EPG entry.
     */
    override suspend fun update(epg: Epg): Nothing {
        error("")
    }

    /**
     * Clears every EPG row of the profile, but only when the marked list is empty; a non-empty
     * list leaves the store untouched.
     */
    override suspend fun deleteForProfile(profile: Profile, markedList: List<Epg>) {
        if (markedList.isEmpty()) {
            realm.epgDatabase.writeSuspend(writeDispatcher, EpgDeleteTransaction(profile))
        }
    }

    override suspend fun save(epg: File, profile: Profile): Long =
        withContext(writeDispatcher, RealmEpgRepositorySaveClosure5(this, profile, epg))

    override suspend fun findByChannelId(channelId: Long): List<Epg> = withContext(writeDispatcher) {
        val profile = findProfileById(channelId)
        // The channel row is read from the main database on the Realm handler, while EPG rows come
        // from the separate EPG database.
        val name = withContext(realmHandler) {
            realm.mainDatabase.where(RealmChannel::class.java).equalToLong(RealmChannel::id, channelId)
                .limit(1).findFirst()?.epgName
        }
        when {
            // A null or blank EPG name yields an empty list rather than matching rows with an
            // empty name.
            !name.isNullOrBlank() -> realm.epgDatabase.where(RealmEpg::class.java)
                .equalToLong(RealmEpg::profile_id, profile.id)
                .and()
                .equalToCaseSensitive(RealmEpg::name, name).findAll().map {
                    EntityMapper.toEpg(it, profile)
                }
            else -> emptyList()
        }
    }

    override suspend fun findByChannels(channels: List<Channel>): Map<Channel, List<Epg>> = withContext(writeDispatcher) {
        val profileResolver: ProfileRepository by injection.di.instance()
        val servers = profileResolver.fetchServers()
        val ids = channels.mapNotNull { it.epgName }
        // One query for all channels; rows are grouped by name concatenated with profile id, e.g.
        // "news" and 3 give key "news3".
        val list = realm.epgDatabase.where(RealmEpg::class.java).`in`(
            RealmEpg::name.name, ids.toTypedArray(),
            Case.SENSITIVE
        ).findAll().groupBy { it.name + it.profile_id }
        val map = mutableMapOf<Channel, List<Epg>>()
        channels.forEach { channel ->
            val profile = channel.findProfile(servers)
            // A channel whose profile is not found among the servers maps to an empty list, so the
            // later non-null assertion never runs for it.
            map[channel] = (profile?.let {
                list[channel.epgName + profile.id]
            } ?: emptyList()).map {
                EntityMapper.toEpg(it, profile!!)
            }
        }
        map
    }

    /**
     * Always throws; lookups go through the channel-based queries instead.
     */
    override suspend fun findById(id: Long): Epg {
        error("NUNCA")
    }

    override suspend fun remove(id: Long, mode: FetchMode): Nothing {
        error("NUNCA")
    }

    override suspend fun insert(epg: Epg): Nothing {
        error("NUNCA")
    }

    /** The databases, under the name the current-programme lookup reads them by. */
    val realmProvider: RealmDatabase get() = realm

    /** The current programme of the channel with this id, or null when it has none. */
    suspend fun findCurrent(channelId: Long): Epg? = app.realm.queries.CurrentEpgFinder(channelId, this).invokeSuspend()

    /** The programmes of the channel whose id is the key. */
    override suspend fun findByKey(key: Long): List<Epg> = findByChannelId(key)

    /** Always throws; programmes are listed by channel, not by category. */
    override suspend fun findByCategoryId(categoryId: Long, fetchMode: FetchMode): List<Epg> = error("NUNCA")

    /** Always throws; programmes come only from an imported guide file. */
    override suspend fun store(data: Any) = error("NUNCA")

    /** Always throws; programmes come only from an imported guide file. */
    override suspend fun saveAll(profile: Profile, items: List<Epg>) = error("NUNCA")

    /** Always throws; programmes come only from an imported guide file. */
    override suspend fun save(items: List<*>): Nothing = error("NUNCA")
}

/** The EPG import of one guide file, as [RealmEpgRepository.save] runs it on the write thread. */
internal class RealmEpgRepositorySaveClosure5(
    private val repository: RealmEpgRepository,
    private val profile: Profile,
    private val file: File,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Long {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Long = SaveEpgTask(repository, profile, file).invokeSuspend()
}
