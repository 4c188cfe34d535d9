package fr.selleren.domain.utils

import di.injection
import app.media.model.Profile
import org.kodein.di.instance
import app.vod.resolvers.ServerRepository

fun Long.addProfileBase(
    profile: Profile
): Long {
    // Maps a profile-local id into that profile's global block. For example, local id 42 on
    // profile 3 becomes 30,000,042.
    return this + profileIdRange(profile).start
}

fun Long.removeProfileBase(
    profile: Profile
): Long {
    return this - profileIdRange(profile).start
}

/**
 * 64-bit FNV-1a over UTF-16 chars, not bytes. Long multiplication wraps on overflow, so the result
 * may be negative.
 */
fun String.fnv1aHash(): Long {
    val fnvOffsetBasis: Long = -0x340d631b7bdddcdbL
    val fnvPrime: Long = 0x100000001b3L

    var hash = fnvOffsetBasis
    for (char in this) {
        hash = hash xor char.code.toLong()
        hash *= fnvPrime
    }
    return hash
}

// Each profile owns its own block of 10,000,000 ids, starting at id * 10,000,000
fun profileIdRange(profile: Profile): LongRange {
    val startId = profile.id * 10000000L
    val endId = startId + 9999999L
    return startId..endId
}

/** [profileIdRange] under the names the Realm repositories call it by. */
fun profileIds(profile: Profile): LongRange = profileIdRange(profile)

fun idRange(profile: Profile): LongRange = profileIdRange(profile)

fun idRangeOf(profile: Profile): LongRange = profileIdRange(profile)

fun Profile.toRange(): LongRange = profileIdRange(this)

suspend fun Long.relatedProfile(): Profile {
    val resolver: ServerRepository by injection.di.instance()
    return findProfile(resolver.fetchServers())
}

fun Long.findProfile(profiles: List<Profile>): Profile {
    val rangeMap = profiles.associateBy { profileIdRange(it) }

    // Throws NoSuchElementException when no profile's block holds this id. The !! cannot fail
    // because the range came from the map's own keys.
    return rangeMap.keys.first { range -> this in range }
        .let { range -> rangeMap[range]!! }
}

fun Long.findProfileOrNull(profiles: List<Profile>): Profile? {
    val rangeMap = profiles.associateBy { profileIdRange(it) }

    // Returns null when no block holds this id.
    return rangeMap.keys.firstOrNull { range -> this in range }
        .let { range -> rangeMap[range] }
}

/** [findProfileOrNull] for callers that pass the id as the first argument. */
@JvmName("findProfileOrNullOf")
fun findProfileOrNull(id: Long, profiles: List<Profile>): Profile? = id.findProfileOrNull(profiles)

/** [removeProfileBase] for callers that pass the id as the first argument. */
@JvmName("removeProfileBaseOf")
fun removeProfileBase(id: Long, profile: Profile): Long = id.removeProfileBase(profile)

/** The name the Xtream mapping uses for [addProfileBase]: a panel id made global to the profile. */
fun Long.scopedTo(profile: Profile): Long = addProfileBase(profile)

/** The stable id of a text key, such as "playlist-channel-start": its [fnv1aHash]. */
fun String.hashId(): Long = fnv1aHash()

/** A panel id (an Int in the Xtream models) made global to the profile, as the Realm ids are. */
fun Int.toRealmId(profile: Profile): Long = toLong().addProfileBase(profile)

/** The block of ids owned by the profile whose id this is. */
fun Long.profileIdRange(): LongRange = (this * 10000000L).let { it..it + 9999999L }

/** [findProfileOrNull] under the name callers that pass the id first use. */
@JvmName("findProfileOf")
fun findProfile(id: Long, profiles: List<Profile>): Profile? = id.findProfileOrNull(profiles)

/** [relatedProfile] for callers that pass the id as the argument. */
@JvmName("relatedProfileOf")
suspend fun relatedProfile(id: Long): Profile = id.relatedProfile()

/** The id block of [profile], as profileIdRange(profile). */
fun Profile.profileKey(): LongRange = profileIdRange(this)

/** A category id scoped to [profile]. */
fun globalCategoryId(id: Long, profile: Profile): Long = id.scopedTo(profile)

/** The channels a profile may list: those whose id lies in the profile's id block. */
fun Profile.channelFilter(): LongRange = profileIdRange(this)

/** The id block of this profile. */
@JvmName("profileIdRangeOf")
fun Profile.profileIdRange(): LongRange = profileIdRange(this)

/** The profile whose id block holds the item id [id] (a channel's, for instance). */
suspend fun findProfileById(id: Long): Profile = id.relatedProfile()

/** The profile among [profiles] whose id block holds this channel's id, or null. */
fun fr.selleren.domain.entities.Channel.findProfile(profiles: List<Profile>): Profile? = id.findProfileOrNull(profiles)

/** The profile an id belongs to, under the name Watch Next uses. */
suspend fun Long.resolveProfile(): Profile = relatedProfile()

/** The id range of a profile's VOD items (movies and series), which Watch Next clears by. */
fun Profile.toVodTimeRange(): LongRange = toRange()

/** The profile whose id block holds this channel id (the catch-up URL builder's name). */
suspend fun getProfile(channelId: Long): Profile = channelId.relatedProfile()

/** The panel's stream id of a channel: its id without the profile's base. */
fun getStreamId(channelId: Long, profile: Profile): Long = channelId.removeProfileBase(profile)

/** A programme's id in the guide grid, read back from its identity key (its start in milliseconds). */
fun parseMillis(key: String): Long = key.toLong()
