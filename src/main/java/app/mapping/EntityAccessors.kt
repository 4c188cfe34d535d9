/*
 * Gives EntityMapper one getter per mapped field, each reading the Realm entity column its writer
 * fills, which often carries another field's name. Ids and a few flags are properties and the rest
 * are functions returning the stored value as is. The exceptions are playback progress, widened to
 * Double; the EPG id, turned to text; and the profile name and avatar, which give empty text for
 * null. The channel id, the profile's active flag and its name are vars and can also be set. When
 * a writer moves a field to another column, the getter here that reads it must move with it.
 */
package app.mapping

import fr.selleren.data.realm.entities.RealmCategory
import fr.selleren.data.realm.entities.RealmCategoryUserData
import fr.selleren.data.realm.entities.RealmChannel
import fr.selleren.data.realm.entities.RealmChannelUserData
import fr.selleren.data.realm.entities.RealmEpg
import fr.selleren.data.realm.entities.RealmEpisode
import fr.selleren.data.realm.entities.RealmEpisodeUserData
import fr.selleren.data.realm.entities.RealmMovie
import fr.selleren.data.realm.entities.RealmMovieDetails
import fr.selleren.data.realm.entities.RealmMovieUserData
import fr.selleren.data.realm.entities.RealmPlayback
import fr.selleren.data.realm.entities.RealmProfile
import fr.selleren.data.realm.entities.RealmSeries
import fr.selleren.data.realm.entities.RealmSeriesDetails
import fr.selleren.data.realm.entities.RealmSeriesUserData

// The getters EntityMapper reads, each pointing at the entity column that its writer fills.

var RealmChannel.channelId: Long
    get() = id
    set(value) { id = value }
// SaveChannelsCollector stores tv_archive in locked and tv_archive_duration in sortOrder.
fun RealmChannel.hasCatchup() = locked
// SaveChannelsCollector stores the guide name (epg_channel_id, lowercased without dots, as XmltvEpgHandler keys programmes) in logo.
val RealmChannel.epgName: String? get() = logo
/**
 * By the column use noted above for SaveChannelsCollector, this value is the channel's
 * tv_archive_duration.
 */
fun RealmChannel.sortOrder() = sortOrder
val RealmChannelUserData.isHidden: Boolean get() = hidden

val RealmPlayback.isCompleted: Boolean get() = completed
// RealmPlaybackRepository stores the save time in contentId, the audio language in title and
// the text language in streamUrl.
val RealmPlayback.date: Long get() = contentId
/**
 * Widened to Double so callers get one numeric type whatever the column stores.
 */
fun RealmPlayback.progress() = progress.toDouble()
fun RealmPlayback.position() = position
fun RealmPlayback.text() = streamUrl
fun RealmPlayback.audio() = title

val RealmEpisode.episodeId: Long get() = id
val RealmEpisode.seriesId: Long get() = series_id
fun RealmEpisode.lastModified() = added
/**
 * duration() and runtime() differ: duration() reads episodeNumber, while runtime() reads the
 * duration column.
 */
fun RealmEpisode.duration() = episodeNumber
fun RealmEpisode.releaseDate() = season
fun RealmEpisode.title() = title
fun RealmEpisode.cover() = cover
fun RealmEpisode.plot() = plot
fun RealmEpisode.overview() = overview
fun RealmEpisode.runtime() = duration
fun RealmEpisode.rating() = rating
fun RealmEpisode.width() = width
fun RealmEpisode.height() = height
fun RealmEpisode.frameRate() = frameRate
fun RealmEpisode.aspectRatio() = aspectRatio
fun RealmEpisode.codec() = videoCodec
fun RealmEpisode.format() = containerExtension

/**
 * Turned to text, so callers compare EPG ids as strings.
 */
fun RealmEpg.id() = id.toString()
fun RealmEpg.name() = title
fun RealmEpg.description() = description
fun RealmEpg.visual() = icon
fun RealmEpg.begin() = start
fun RealmEpg.end() = end

val RealmMovie.movieId: Long get() = id
fun RealmMovie.lastModified() = added
fun RealmMovie.sortOrder() = category_id
fun RealmMovie.title() = name
fun RealmMovie.originalTitle() = icon
fun RealmMovie.rating() = rating
/**
 * This duration is the tmdbId column, not a runtime field.
 */
fun RealmMovie.duration() = tmdbId
// The container extension is stored in poster.
fun RealmMovie.format() = poster
val RealmMovieUserData.favorite get() = favoriteData
val RealmMovieUserData.isHidden: Boolean get() = hidden

/**
 * These details getters read columns under other names: cast() reads backdrop, backdrop() reads
 * genres and plot() reads casting. A column's name says nothing of which field its getter returns.
 */
fun RealmMovieDetails.title() = name
fun RealmMovieDetails.originalTitle() = cover
fun RealmMovieDetails.cast() = backdrop
fun RealmMovieDetails.tagline() = logo
fun RealmMovieDetails.director() = synopsis
fun RealmMovieDetails.country() = synopsisLanguage
fun RealmMovieDetails.rating() = rating
fun RealmMovieDetails.releaseDate() = releaseDate
fun RealmMovieDetails.runtime() = runtime
fun RealmMovieDetails.trailer() = trailer
fun RealmMovieDetails.plot() = casting
fun RealmMovieDetails.backdrop() = genres
fun RealmMovieDetails.studio() = directors
fun RealmMovieDetails.language() = tmdbId
fun RealmMovieDetails.votes() = lastModificationDate
fun RealmMovieDetails.hasSubtitles() = badMetaData
fun RealmMovieDetails.width() = width
fun RealmMovieDetails.height() = height
fun RealmMovieDetails.frameRate() = frameRate
fun RealmMovieDetails.aspectRatio() = aspectRatio
fun RealmMovieDetails.codec() = codec

fun RealmCategory.parentId() = type
// CategoryRepository keeps the favorite date in parentId.
fun RealmCategoryUserData.favoriteDate() = parentId
val RealmCategoryUserData.isHidden: Boolean get() = hidden

// RealmProfileRepository.ProfileMapper decides which column holds which profile field.
fun RealmProfile.email() = pinCode
/**
 * From here on, most profile getters read a column named after a different field.
 */
fun RealmProfile.phone() = email
fun RealmProfile.yearOfBirth() = startTime
fun RealmProfile.lastSeen() = endTime
fun RealmProfile.lastUpdate() = syncToken
fun RealmProfile.pinCode() = lastUpdate
/**
 * theme() and token() read each other's column, so moving either column changes both readings.
 */
fun RealmProfile.theme() = token
fun RealmProfile.token() = theme
fun RealmProfile.port() = quota
fun RealmProfile.protocol() = region
fun RealmProfile.host() = deviceId
fun RealmProfile.timeout() = maxDownloads
/**
 * A null stored name gives empty text here, while accountName below keeps the null.
 */
fun RealmProfile.name() = this.name.orEmpty()
fun RealmProfile.profileKey() = profileKey
fun RealmProfile.isLinked() = active
fun RealmProfile.ownerId() = avatarUrl
fun RealmProfile.lastSync() = sortOrder
/**
 * The property isActive below also compiles to a static isActive(RealmProfile), so this function
 * needs its own JVM name. The two read different columns: the property reads active and this
 * function reads offlineMode.
 */
@JvmName("isActiveColumn")
fun RealmProfile.isActive() = offlineMode
/**
 * A null uuid gives an empty avatar address.
 */
fun RealmProfile.avatarUrl() = uuid.orEmpty()
fun RealmProfile.lastSeenDate() = ownerId
fun RealmProfile.startTime() = parentId
fun RealmProfile.kidsProfile() = audioDescription
fun RealmProfile.autoPlay() = autoPlay
fun RealmProfile.hdEnabled() = subtitlesEnabled
fun RealmProfile.pinRequired() = kidsProfile
fun RealmProfile.offlineMode() = notifications
fun RealmProfile.lockedMode() = dataSaver
fun RealmProfile.languageCode() = languageCode
fun RealmProfile.endTime() = createdAt
fun RealmProfile.maxDownloads() = ageLimit

val RealmSeries.seriesId: Long get() = id
/**
 * Reads the snake_case column last_modification_date, not the lastUpdated column that
 * lastUpdated() reads.
 */
fun RealmSeries.lastModified() = last_modification_date
fun RealmSeries.sortOrder() = category_id
fun RealmSeries.title() = title
fun RealmSeries.originalTitle() = imageUrl
fun RealmSeries.cast() = backdropUrl
fun RealmSeries.genre() = description
fun RealmSeries.rating() = rating
fun RealmSeries.lastUpdated() = lastUpdated
fun RealmSeries.runtime() = episodeRunTime
fun RealmSeries.studio() = director
fun RealmSeries.duration() = tmdb_id
val RealmSeriesUserData.isHidden: Boolean get() = hidden

fun RealmSeriesDetails.title() = title
fun RealmSeriesDetails.originalTitle() = imageUrl
fun RealmSeriesDetails.cast() = backdrop
fun RealmSeriesDetails.tagline() = logo
fun RealmSeriesDetails.country() = description
fun RealmSeriesDetails.director() = synopsis
fun RealmSeriesDetails.rating() = rating
fun RealmSeriesDetails.lastUpdated() = releaseYear
fun RealmSeriesDetails.trailer() = trailerUrl
fun RealmSeriesDetails.synopsis() = genre
fun RealmSeriesDetails.backdrop() = cast
fun RealmSeriesDetails.runtime() = runtime
fun RealmSeriesDetails.studio() = director
fun RealmSeriesDetails.hasSubtitles() = hasSubtitles
fun RealmSeriesDetails.votes() = lastUpdate
fun RealmSeriesDetails.language() = tmdbId

// The columns RealmProfileRepository.ProfileMapper writes under other names.
var RealmProfile.isActive: Boolean
    get() = active
    set(value) { active = value }
/**
 * Reads and writes the same column that name() reads, but without the empty-text default.
 */
var RealmProfile.accountName: String?
    get() = name
    set(value) { name = value }
