package fr.selleren.data

import android.content.Context
import android.os.Build
import android.provider.Settings
import app.media.model.Category
import app.media.model.Profile
import app.media.model.SyncState
import app.realm.RealmDatabase
import app.vod.resolvers.ServerRepository
import auth.AuthResolver
import di.inject
import fr.selleren.data.realm.entities.RealmChannelUserData
import fr.selleren.data.realm.entities.RealmFavorite
import fr.selleren.data.realm.entities.RealmGroup
import fr.selleren.data.realm.entities.RealmMovieUserData
import fr.selleren.domain.resolvers.SyncEntities
import fr.selleren.domain.resolvers.SyncResolver
import fr.selleren.domain.utils.findProfileOrNull
import fr.selleren.domain.utils.profileIdRange
import fr.selleren.domain.utils.resolveId
import fr.selleren.domain.utils.toContentId
import io.realm.Realm
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import services.SyncService
import settings.SyncPreferences
import java.time.Instant

/**
 * The cloud sync client: sends the local favourites, channel groups and playback positions of the
 * playlists linked to the signed-in account to the cloud sync backend ([SyncService]), and writes
 * back what the backend holds for those playlists. Every call is authorised by the account's ID
 * token and names this device; signed out, or with no backend set, the calls fail.
 */
class SyncResolverAdapter : SyncResolver {
    private val service: SyncService by inject()
    private val preferences: SyncPreferences by inject()
    private val authResolver: AuthResolver by inject()
    private val servers: ServerRepository by inject()
    val database: RealmDatabase by inject()

    /** The main Realm, which the local readers query on the Realm thread. */
    val realmHandler = RealmHandle()

    inner class RealmHandle {
        val realm: Realm get() = database.mainDatabase
    }

    /** The last user the backend answered with, until [clearUser]. */
    @Volatile
    private var cachedUser: SyncEntities.User? = null

    fun contentTypeOf(category: Category.CategoryType): SyncEntities.ContentType = when (category) {
        Category.CategoryType.Live -> SyncEntities.ContentType.Channel
        Category.CategoryType.Movies -> SyncEntities.ContentType.Movie
        Category.CategoryType.Series -> SyncEntities.ContentType.Series
    }

    /** The ID token of the signed-in account and this device's id, name and platform. */
    private suspend fun mandatoryHeaders(): Map<String, String> {
        val context: Context by inject()
        val token = authResolver.getToken().token
        return mapOf(
            "Authorization" to "Bearer $token",
            "X-Device-Id" to (Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: "unknown"),
            "X-Device-Name" to "${Build.MANUFACTURER} ${Build.MODEL}",
            "X-Device-Platform" to SyncEntities.Platform.AndroidTv.name,
        )
    }

    /** The playlists linked to the account: only these are sent and written back. */
    private suspend fun linkedProfiles(): List<Profile> =
        servers.fetchServers().filter { it.syncData is SyncState.LinkedToAccount }

    private fun remember(user: SyncEntities.User) = user.also { cachedUser = it }

    override suspend fun signInIntent(): Any = authResolver.getAuthRequest()

    override suspend fun fetchUser(): Result<SyncEntities.User> = runCatching {
        remember(service.user(mandatoryHeaders()))
    }

    override suspend fun fetchUserById(userId: String): Result<SyncEntities.User> = runCatching {
        service.userById(userId, mandatoryHeaders())
    }

    /** Sends [globalData] (once linked) to the account, then writes back what the account holds for it. */
    override suspend fun pullChanges(globalData: Profile): Result<SyncEntities.User> = runCatching {
        if (globalData.syncData is SyncState.LinkedToAccount) uploadPlaylist(globalData).getOrThrow()
        val user = remember(service.user(mandatoryHeaders()))
        updateLocalData(user, listOf(globalData))
        user
    }

    override suspend fun loadUser(): Result<SyncEntities.User?> = runCatching {
        if (authResolver.getCurrentUser() == null) null else cachedUser ?: remember(service.user(mandatoryHeaders()))
    }

    override fun getLastSyncTime(): Instant = preferences.lastSyncTime

    /** Forgets the cached user, which the next [loadUser] fetches again; fails when none was cached. */
    override suspend fun clearUser(): Result<SyncEntities.User> = runCatching {
        val user = cachedUser ?: throw NoSuchElementException("No cloud user loaded")
        cachedUser = null
        user
    }

    /** Writes back what the account holds for [global], when it is linked. */
    override suspend fun syncFromRemote(global: Profile): Result<SyncEntities.User> = runCatching {
        val user = remember(service.user(mandatoryHeaders()))
        if (global.syncData is SyncState.LinkedToAccount) updateLocalData(user, listOf(global))
        user
    }

    override suspend fun refreshUser(): Result<SyncEntities.User> = fetchUser()

    override suspend fun getCurrentUser(): Result<SyncEntities.User> = fetchUser()

    override suspend fun setAutoSync(enabled: Boolean): Result<Boolean> = runCatching {
        preferences.autoSync = enabled
        enabled
    }

    /** Sync runs for a signed-in account with automatic sync on and a backend set. */
    override suspend fun canSync(): Result<Boolean> = runCatching {
        preferences.autoSync && preferences.backendUrl != null && authResolver.getCurrentUser() != null
    }

    override suspend fun uploadFavorites(): Result<Any> = runCatching {
        val profiles = linkedProfiles()
        val items = withContext(app.realm.realmHandler) {
            coroutineScope {
                FavoriteChannelsLoader(this@SyncResolverAdapter, profiles, Category.CategoryType.Live)(this) +
                    FavoriteMoviesLoader(this@SyncResolverAdapter, profiles, Category.CategoryType.Movies)(this) +
                    SeriesFavoritesItemsLambda(this@SyncResolverAdapter, profiles, Category.CategoryType.Series)(this)
            }
        }
        remember(service.updateFavorites(SyncEntities.UpdateData(profiles.map { it.uuid }, items), mandatoryHeaders()))
    }

    override suspend fun uploadGroups(): Result<Any> = runCatching {
        val profiles = linkedProfiles()
        val now = Instant.now()
        val groups = withContext(app.realm.realmHandler) {
            database.mainDatabase.where(RealmGroup::class.java).findAll().map { group ->
                SyncEntities.Group(
                    id = group.id,
                    name = group.label,
                    type = SyncEntities.ContentType.Channel,
                    creationDate = now,
                    lastModificationDate = now,
                    items = group.channels.mapNotNull { item ->
                        val profile = item.channelId.findProfileOrNull(profiles) ?: return@mapNotNull null
                        SyncEntities.ItemInGroup(item.channelId.toContentId(profile), profile.uuid, now, item.visible)
                    },
                    isDeleted = group.deleted,
                )
            }
        }
        remember(service.updateGroups(SyncEntities.UpdateData(profiles.map { it.uuid }, groups), mandatoryHeaders()))
    }

    override suspend fun uploadPlayback(): Result<Any> = runCatching {
        val profiles = linkedProfiles()
        val items = withContext(app.realm.realmHandler) {
            coroutineScope {
                ChannelPlaybackItemsLambda(this@SyncResolverAdapter, profiles, Category.CategoryType.Live)(this) +
                    MoviePlaybackItemsLambda(this@SyncResolverAdapter, profiles, Category.CategoryType.Movies)(this) +
                    EpisodePlaybackItemsLambda(this@SyncResolverAdapter, profiles, Category.CategoryType.Series)(this)
            }
        }
        remember(service.updatePlayback(SyncEntities.UpdateData(profiles.map { it.uuid }, items.toList()), mandatoryHeaders()))
    }

    override suspend fun uploadPlaylist(profile: Profile): Result<Any> = runCatching {
        val server = profile.account.server
        val url = "${server.protocol.value}://${server.host}:${server.port}"
        val now = Instant.now()
        remember(service.updatePlaylist(SyncEntities.Playlist(profile.uuid, profile.name, url, now, now), mandatoryHeaders()))
    }

    /** Sends the favourites, groups and playback positions, then writes back the account's for every linked playlist. */
    override suspend fun sync() {
        uploadFavorites().getOrThrow()
        uploadGroups().getOrThrow()
        uploadPlayback().getOrThrow()
        val user = fetchUser().getOrThrow()
        updateLocalData(user, linkedProfiles())
        preferences.lastSyncTime = Instant.now()
    }

    /** Writes the account's favourites, playback positions and channel groups for [profiles] into the local database. */
    private suspend fun updateLocalData(user: SyncEntities.User, profiles: List<Profile>) {
        if (profiles.isEmpty()) return
        val byPlaylist = profiles.associateBy { it.uuid }
        val ranges = profiles.map { profileIdRange(it) }
        withContext(app.realm.realmHandler) {
            database.mainDatabase.executeTransaction { realm ->
                writeFavorites(realm, user, byPlaylist, SyncEntities.ContentType.Channel)
                writeFavorites(realm, user, byPlaylist, SyncEntities.ContentType.Movie)
                SyncWriteSeriesFavorites(ranges, user, byPlaylist)(realm)
                SyncWriteChannelPending(ranges, user, byPlaylist)(realm)
                SyncWriteMoviePending(ranges, user, byPlaylist)(realm)
                SyncWriteEpisodePending(ranges, user, byPlaylist)(realm)
                GroupsWriter(user, LinkedHashMap(byPlaylist))(realm)
            }
        }
    }

    /** The account's channel or film favourites, each set on its local row when newer than the local one. */
    private fun writeFavorites(realm: Realm, user: SyncEntities.User, profiles: Map<String, Profile>, type: SyncEntities.ContentType) {
        user.favorites.filter { it.type == type }.forEach { content ->
            val profile = profiles[content.playlist] ?: return@forEach
            val id = content.contentId.resolveId(profile)
            val favorite = RealmFavorite(content.date.toEpochMilli(), content.isFavorite)
            if (type == SyncEntities.ContentType.Channel) {
                val row = realm.where(RealmChannelUserData::class.java).equalTo("channel_id", id).findFirst()
                    ?: RealmChannelUserData().apply { channel_id = id }
                if ((row.favoriteData?.date ?: Long.MIN_VALUE) <= favorite.date) {
                    row.favoriteData = favorite
                    realm.copyToRealmOrUpdate(row)
                }
            } else {
                val row = realm.where(RealmMovieUserData::class.java).equalTo("movie_id", id).findFirst()
                    ?: RealmMovieUserData().apply { movie_id = id }
                if ((row.favoriteData?.date ?: Long.MIN_VALUE) <= favorite.date) {
                    row.favoriteData = favorite
                    realm.copyToRealmOrUpdate(row)
                }
            }
        }
    }
}
