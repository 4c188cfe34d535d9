/*
 * Stores profiles in Realm and converts them to and from the app's Profile model. Reads go through
 * realmHandler, and observe turns the Realm profile stream into a flow of mapped profiles. create
 * holds a mutex shared across the process while it picks a free id and writes. findById deletes
 * the profile's EPG rows in the EPG database and then runs PurgeStaleRecords on the main database.
 * ProfileMapper builds the RealmProfile that refresh and create write.
 */
package app.realm.queries

import app.mapping.EntityMapper
import app.mapping.EntityMapper.Companion.toProfile
import app.mapping.accountName
import app.mapping.isActive
import app.realm.observeProfiles
import app.media.model.Profile
import app.media.model.SyncState
import app.realm.RealmDatabase
import app.realm.realmHandler
import app.realm.write
import app.realm.writeDispatcher
import app.realm.writeSuspend
import app.remote.repositories.RemoteRepository
import fr.selleren.data.realm.entities.RealmEpg
import fr.selleren.data.realm.entities.RealmProfile
import io.realm.kotlin.where
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

class RealmProfileRepository(
    val realm: RealmDatabase
) : RemoteRepository, EntityMapper {

    companion object {
        /**
         * Kept in the companion, so every repository instance in the process waits on the same
         * lock.
         */
        private val createLock = Mutex()
    }

    enum class ProfileType {
        Xtream,
        M3U,
    }

    /**
     * Each emission from observeProfiles is converted as a whole list, so collectors get the full
     * current profile set each time.
     */
    override fun observe() = flow {
        emitAll(
            realm.observeProfiles { Unit }
                .map { profiles ->
                    profiles.map { profile ->
                        profile.toProfile()
                    }
                }
        )
    }

    /**
     * Runs the query on realmHandler and maps the results there, before the Realm objects leave
     * that context.
     */
    override suspend fun findAll(): List<Profile> = withContext(realmHandler) {
        realm.mainDatabase.where<RealmProfile>().findAll().map { realmProfile ->
            realmProfile.toProfile()
        }
    }

    override suspend fun findById(id: Long) {
        // Each profile owns a block of ten million ids: id 3 gives 30,000,000..39,999,999.
        val minId = id * 10_000_000
        val maxId = minId + 9_999_999

        // EPG rows are matched only by the profile_id column and are removed before the main
        // database is touched.
        realm.epgDatabase.writeSuspend(writeDispatcher) {
            it.where<RealmEpg>()
                .equalTo("profile_id", id)
                .findAll()
                .deleteAllFromRealm()
        }

        // PurgeStaleRecords gets both the profile id and that id block.
        realm.mainDatabase.write(PurgeStaleRecords(id, minId..maxId))
    }

    override suspend fun refresh(profile: Profile): Profile {
        // The result is mapped back from the written RealmProfile, so callers see the stored field
        // values rather than the input object.
        val realmProfile = ProfileMapper.toRealmProfile(profile)
        realm.mainDatabase.write(SaveProfileAction(realmProfile))
        return realmProfile.toProfile()
    }

    override suspend fun create(profile: Profile): Profile {
        // Ids are read and the profile is written under one lock, so concurrent creates cannot
        // pick the same id.
        return createLock.withLock {
        val existingIds = withContext(realmHandler) {
            realm.mainDatabase.where<RealmProfile>()
                .findAll()
                .map { it.profileKey }
        }

        // Pick the lowest id not yet taken
        var newId = 0L
        // Scans upward from zero: with ids [0, 1, 3] taken, newId ends at 2. This is linear in the
        // number of profiles.
        while (newId in existingIds) newId++

        val realmProfile = ProfileMapper.toRealmProfile(
            profile.copy(id = newId)
        )

        // The write stays inside the lock, so no other create can read the id list before this
        // profile is stored.
        realm.mainDatabase.write {
            it.copyToRealm(realmProfile)
        }
        realmProfile.toProfile()
        }
    }

    object ProfileMapper {

        fun toRealmProfile(profile: Profile): RealmProfile = RealmProfile().apply {
            profileKey = profile.id

            uuid = profile.uuid
            isActive = profile.syncData is SyncState.LinkedToAccount
            // Holds the latest sync time in epoch milliseconds when linked to an account, and -1
            // otherwise.
            sortOrder = (profile.syncData as? SyncState.LinkedToAccount)
                ?.latestSyncDate
                ?.toEpochMilliseconds() ?: -1L
            avatarUrl = (profile.syncData as? SyncState.LinkedToAccount)?.userUid
            accountName = profile.name
            // Always set to ordinal 0, whatever the profile holds.
            colorIndex = ProfileType.Xtream.ordinal

            // Missing account, user or server data leaves these columns null through the safe
            // calls.
            pinCode = profile.account?.user?.userName
            email = profile.account?.user?.password
            phone = ""
            yearOfBirth = 0
            // The user's active flag is stored as 1 or 0.
            startTime = if (profile.account?.user?.isActive == true) 1L else 0L
            endTime = profile.account?.user?.expirationDate
            lastSeen = 0L
            lastUpdate = profile.account?.user?.activeConnections?.toLong()
            syncToken = profile.account?.user?.maxConnections?.toLong()
            token = profile.account?.user?.allowedOutputFormats
            deviceId = profile.account?.server?.host
            quota = profile.account?.server?.port?.toLong()
            quotaUsed = profile.account?.server?.port?.toLong()
            region = profile.account?.server?.protocol?.value
            rating = 0L
            theme = profile.account?.server?.timeZone

            maxDownloads = profile.account?.server?.timeStamp
            bitrate = 0L

            offlineMode = profile.hasSeenOnBoarding
            // Durations are stored in whole minutes, so any seconds are dropped.
            ownerId = profile.lastSyncDate.toEpochMilliseconds()
            parentId = profile.syncInterval.inWholeMinutes
            createdAt = profile.epgSettings.epgTimeOffset.inWholeMinutes
            ageLimit = profile.epgSettings.epgHistoryDays
            kidsProfile = profile.isEpgSyncEnabled
            autoPlay = profile.isChannelsSyncEnabled
            subtitlesEnabled = profile.isMoviesSyncEnabled
            audioDescription = profile.isSeriesSyncEnabled
            hdEnabled = true
            pinRequired = true
            lockedMode = true
            notifications = profile.epgSettings.useCustomUrl
            dataSaver = profile.epgSettings.isGzipEpg
            languageCode = profile.epgSettings.customUrl
        }
    }
}
