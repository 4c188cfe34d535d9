/*
 * Turns stored database records for channels, episodes, programme guide entries, movies,
 * categories, series and profiles into the app's domain objects, using extension functions on the
 * companion of EntityMapper. Each mapper reads a stored entity plus optional user-data and details
 * records and builds a new domain object. When those companion records are null, fields fall back
 * to defaults such as no favorite, no playback or not hidden. Date strings go through
 * ListMapper.parseDate, epoch values through Instant (aliased d), and raw numbers become Durations
 * in the unit each field is stored in. The plain-parameter wrappers forward to the extension
 * forms, so callers can use them without importing the extensions.
 */
package app.mapping

import app.di.ListMapper
import app.media.model.Category
import app.media.model.Description
import app.media.model.Epg
import app.media.model.EpgSettings
import app.media.model.FavData
import app.media.model.Language
import app.media.model.Playback
import app.media.model.Profile
import app.media.model.Series
import app.media.model.SyncState
import app.media.model.VideoData
import app.media.model.Visual
import app.media.model.XtreamAccount
import network.ServerProtocol
import kotlinx.datetime.Instant as d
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
import fr.selleren.data.realm.entities.RealmProfile
import fr.selleren.data.realm.entities.RealmSeries
import fr.selleren.data.realm.entities.RealmSeriesDetails
import fr.selleren.data.realm.entities.RealmSeriesUserData
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.entities.Episode
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.entities.Server
import fr.selleren.domain.entities.User
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Converts the Realm database entities into domain entities.
 */
internal interface EntityMapper {

    /**
     * The companion holds every mapper, so importing its members gives the extension syntax, while
     * the wrappers below, with distinct JVM names, allow ordinary calls.
     */
    companion object {
        /** The mapper itself, for callers that name it as EntityMapper.mapper. */
        val mapper: Companion get() = this

        /**
         * Builds a Channel whose categoryId is the first of groupIds, or -1 when the channel has
         * no groups. Favorite, playback and hidden state come only from the user data, so a null
         * data record gives no favorite, no playback and isHidden false.
         */
        fun RealmChannel.toChannel(
            data: RealmChannelUserData?,
            epg: Epg?
        ): Channel {
            return Channel(
                id = channelId,
                num = number,
                name = name,
                categoryId = groupIds.firstOrNull() ?: -1L,
                logo = url,
                epgName = epgName,
                // only kept when the stored favorite is still active
                favData = data?.favorite?.takeIf { it.isFavorite }?.let { FavData(true, d.fromEpochMilliseconds(it.date)) },
                playback = data?.playback?.takeIf { !it.isCompleted }?.run {
                    // For a channel only the time it was last watched is kept: percent and
                    // position are always zero and no text or audio language is carried. A
                    // playback record marked completed is dropped entirely.
                    Playback(
                        percent = 0.0,
                        mediaId = channelId,
                        date = d.fromEpochMilliseconds(date),
                        position = 0.toDuration(DurationUnit.SECONDS),
                        text = null,
                        audio = null
                    )
                },
                hasCatchup = hasCatchup(),
                replayDuration = sortOrder(),
                isHidden = data?.isHidden == true,
                epg = epg
            )
        }

        /**
         * Builds an Episode whose playback, unlike a channel's, carries the stored progress, the
         * position in milliseconds and the chosen text and audio languages.
         */
        fun RealmEpisode.toEpisode(data: RealmEpisodeUserData?): Episode {
            // Missing numeric values default to 0 and a missing format to mkv. Duration stays null
            // when runtime is absent, and VideoData is always built, even when all its fields are
            // null.
            return Episode(
                id = episodeId,
                seriesId = seriesId,
                lastModificationDate = ListMapper.parseDate(lastModified()),
                num = duration() ?: 0L,
                season = releaseDate() ?: 0L,
                title = title(),
                cover = cover(),
                plot = plot(),
                overview = overview(),
                duration = runtime()?.toDuration(DurationUnit.MILLISECONDS),
                rating = rating(),
                xcVideoData = VideoData(
                    width = width(),
                    height = height(),
                    frameRate = frameRate(),
                    aspectRatio = aspectRatio(),
                    codec = codec()
                ),
                format = format() ?: "mkv",
                playback = data?.playback?.takeIf { !it.isCompleted }?.run {
                    // Skipped when the stored playback is completed, so a finished episode has no
                    // resume point. Otherwise a stored position of 90000 becomes a 90 second
                    // Duration.
                    Playback(
                        mediaId = episodeId,
                        percent = progress(),
                        date = d.fromEpochMilliseconds(date),
                        position = position().toDuration(DurationUnit.MILLISECONDS),
                        text = text()?.let(::Language),
                        audio = audio()?.let(::Language),
                    )
                }
            )
        }

        /**
         * Builds a guide entry whose begin and end are epoch seconds shifted by the profile's
         * epgTimeOffset. Because the same offset is applied to both ends, the programme length is
         * unchanged.
         */
        fun RealmEpg.toEpg(profile: Profile): Epg {
            // For example, begin 1000 with an offset of 60 minutes gives the instant at 1000 +
            // 3600 seconds. A null name becomes an empty string.
            return Epg(
                id = id(),
                name = name().orEmpty(),
                description = description(),
                visual = visual(),
                begin = d.fromEpochSeconds(begin()).plus(profile.epgSettings.epgTimeOffset),
                end = d.fromEpochSeconds(end()).plus(profile.epgSettings.epgTimeOffset),
            )
        }

        /**
         * Builds a Movie from the base record, its optional details and optional user data.
         * hasDetails records whether details were given, and every field read only from details is
         * null without them.
         */
        fun RealmMovie.toMovie(
            data: RealmMovieUserData?,
            details: RealmMovieDetails?
        ): Movie {
            // The name prefers the base title and falls back to the details title when the base is
            // null or blank, else it is empty. The cover prefers the details value and skips blank
            // strings. Rating takes the first of details, then base, that is above 0.1, so a
            // details rating of 0.0 with a base of 7.5 gives 7.5, and both at 0 give null. tmdbId
            // prefers the base value and only then parses the details string, ignoring text that
            // is not a number.
            return Movie(
                id = movieId,
                lastModificationDate = ListMapper.parseDate(lastModified()),
                categoryId = sortOrder(),
                name = listOf(title(), details?.title()).firstOrNull { !it.isNullOrBlank() } ?: "",
                visual = Visual(
                    cover = sequenceOf(
                        details?.originalTitle(),
                        originalTitle()
                    ).firstNotNullOfOrNull { it?.ifBlank { null } },
                    backdrop = details?.cast(),
                    logo = details?.tagline()
                ),
                description = Description(
                    short = details?.director(),
                    long = details?.country()
                ),
                rating = listOf(details?.rating(), rating())
                    .firstOrNull { it?.let { it > 0.1 } ?: false },
                releaseDate = details?.releaseDate()?.let(ListMapper::parseDate),
                hasDetails = details != null,
                duration = details?.runtime()?.toDuration(DurationUnit.MILLISECONDS),
                trailer = details?.trailer(),
                casting = details?.plot(),
                genres = details?.backdrop(),
                directors = details?.studio(),
                tmdbId = listOfNotNull(
                    duration(),
                    details?.language()?.toLongOrNull()
                ).firstOrNull(),
                format = format() ?: "mkv",
                // only kept when the stored favorite is still active
                favData = data?.favorite?.takeIf { it.isFavorite }?.let { FavData(true, d.fromEpochMilliseconds(it.date)) },
                isHidden = data?.isHidden == true,
                lastMetaDataFetch = details?.votes()?.let(ListMapper::parseDate),
                badMetaData = details?.hasSubtitles() == true,
                xcVideoData = details?.run {
                    // VideoData exists only when details exist, unlike episodes, where it is
                    // always built.
                    VideoData(
                        width = width(),
                        height = height(),
                        frameRate = frameRate(),
                        aspectRatio = aspectRatio(),
                        codec = codec()
                    )
                },
                playback = data?.playback?.takeIf { !it.isCompleted }?.run {
                    // Same rule as for episodes: completed playback is dropped, otherwise
                    // progress, millisecond position and languages are carried.
                    Playback(
                        mediaId = movieId,
                        percent = progress(),
                        date = d.fromEpochMilliseconds(date),
                        position = position().toDuration(DurationUnit.MILLISECONDS),
                        text = text()?.let(::Language),
                        audio = audio()?.let(::Language),
                    )
                },
            )
        }

        /**
         * Builds a Category with the item count supplied by the caller. A category is favorite
         * exactly when a favorite date is stored, and that same date is parsed with
         * ListMapper.parseDate.
         */
        fun RealmCategory.toCategory(
            data: RealmCategoryUserData?,
            totalCount: Long
        ): Category {
            // The type comes from indexing the CategoryType entries by parentId, so a value
            // outside the enum's range throws IndexOutOfBoundsException.
            return Category(
                id = categoryId,
                name = name,
                itemCount = totalCount,
                num = order.toLong(),
                isFavorite = data?.favoriteDate() != null,
                favoriteDate = data?.favoriteDate()?.let(ListMapper::parseDate),
                isHidden = data?.isHidden ?: false,
                type = Category.CategoryType.entries[parentId()]
            )
        }

        /** For callers that name the mapper, as EntityMapper.toProfile(profile); the same below. */
        @JvmName("toProfileOf")
        fun toProfile(profile: RealmProfile): Profile = profile.toProfile()

        /**
         * This and the following wrappers forward their arguments to the extension of the same
         * name.
         */
        @JvmName("toChannelOf")
        fun toChannel(channel: RealmChannel, userData: RealmChannelUserData?, epg: Epg?): Channel =
            channel.toChannel(userData, epg)

        @JvmName("toMovieOf")
        fun toMovie(movie: RealmMovie, data: RealmMovieUserData?, details: RealmMovieDetails?): Movie =
            movie.toMovie(data, details)

        @JvmName("toCategoryOf")
        fun toCategory(category: RealmCategory, data: RealmCategoryUserData?, totalCount: Long): Category =
            category.toCategory(data, totalCount)

        /**
         * The argument order differs from the extension's: details are passed before user data.
         */
        @JvmName("toSeriesOf")
        fun toSeries(series: RealmSeries, seriesUserData: RealmSeriesUserData?, seriesDetail: RealmSeriesDetails?): Series =
            series.toSeries(seriesDetail, seriesUserData)

        /**
         * Uses the given profile's EPG offset, as the extension does.
         */
        @JvmName("toEpgOf")
        fun toEpg(epg: RealmEpg, profile: Profile): Epg = epg.toEpg(profile)

        /**
         * Builds a Profile together with its Xtream account. Every account field except isActive
         * and protocol is asserted non-null with !!, so a stored profile missing any of them
         * throws NullPointerException here.
         */
        fun RealmProfile.toProfile(): Profile {
            // isActive is true only when the stored value is exactly 1. Any protocol other than
            // "https", including null, maps to HTTP.
            val account = XtreamAccount(
                user = User(
                    userName = email()!!,
                    password = phone()!!,
                    isActive = yearOfBirth()?.let { it == 1L } ?: false,
                    expirationDate = lastSeen()!!,
                    maxConnections = lastUpdate()!!.toInt(),
                    activeConnections = pinCode()!!.toInt(),
                    allowedOutputFormats = theme()!!
                ),
                server = Server(
                    timeZone = token()!!,
                    port = port()!!.toInt(),
                    protocol = when (protocol()) {
                        "https" -> ServerProtocol.HTTPS
                        "http" -> ServerProtocol.HTTP
                        else -> ServerProtocol.HTTP
                    },
                    host = host()!!,
                    timeStamp = timeout()!!
                )
            )
            // syncInterval and epgTimeOffset are stored as minutes, so 30 becomes a 30 minute
            // Duration. epgHistoryDays defaults to 2 when absent.
            return Profile(
                name = name(),
                id = profileKey(),
                syncData = if (isLinked()) {
                    // A linked profile must have an owner id, or !! throws. The last sync time is
                    // read as epoch milliseconds.
                    SyncState.LinkedToAccount(userUid = ownerId()!!, latestSyncDate = d.fromEpochMilliseconds(lastSync()))
                } else {
                    SyncState.NotLinked
                },
                hasSeenOnBoarding = isActive(),
                uuid = avatarUrl(),
                account = account,
                lastSyncDate = d.fromEpochMilliseconds(lastSeenDate()),
                syncInterval = startTime().toDuration(DurationUnit.MINUTES),
                isSeriesSyncEnabled = kidsProfile(),
                isChannelsSyncEnabled = autoPlay(),
                isMoviesSyncEnabled = hdEnabled(),
                isEpgSyncEnabled = pinRequired(),
                epgSettings = EpgSettings(
                    useCustomUrl = offlineMode(),
                    isGzipEpg = lockedMode(),
                    customUrl = languageCode(),
                    epgTimeOffset = endTime().toDuration(DurationUnit.MINUTES),
                    epgHistoryDays = maxDownloads() ?: 2
                )
            )
        }

        /**
         * Detail fields win over the base entity when both are present and not blank; for example,
         * a details title wins over the base title only when the base title is null or blank, while original
         * title, cast, studio and category skip blank details strings and fall back to the base
         * value. Unlike movies, the series favorite is kept even when isFavorite is false,
         * carrying that flag through.
         */
        fun RealmSeries.toSeries(
            details: RealmSeriesDetails?,
            data: RealmSeriesUserData?
        ): Series {
            // The name prefers the base title over the details one. For the other paired fields
            // the details value comes first: cover, backdrop, both descriptions and directors skip
            // null or blank strings, and both descriptions fall back to genre. Rating, releaseDate
            // and duration take the first non-null value, while tmdbId takes the base value before
            // the parsed details string. Episodes is always empty here.
            return Series(
                id = seriesId,
                lastModificationDate = ListMapper.parseDate(lastModified()),
                categoryId = sortOrder(),
                name = listOf(title(), details?.title()).firstOrNull { !it.isNullOrBlank() } ?: "",
                visual = Visual(
                    cover = sequenceOf(details?.originalTitle(), originalTitle())
                        .firstNotNullOfOrNull { it?.ifBlank { null } },
                    backdrop = sequenceOf(details?.cast(), cast())
                        .firstNotNullOfOrNull { it?.ifBlank { null } },
                    logo = details?.tagline()
                ),
                description = Description(
                    long = sequenceOf(details?.country(), genre())
                        .firstNotNullOfOrNull { it?.ifBlank { null } },
                    short = sequenceOf(details?.director(), genre())
                        .firstNotNullOfOrNull { it?.ifBlank { null } },
                ),
                rating = listOfNotNull(details?.rating(), rating()).firstOrNull(),
                releaseDate = listOfNotNull(
                    details?.lastUpdated()?.let(ListMapper::parseDate),
                    lastUpdated()?.let(ListMapper::parseDate)
                ).firstOrNull(),
                hasDetails = details != null,
                trailer = details?.trailer(),
                genres = details?.synopsis(),
                casting = details?.backdrop(),
                duration = listOf(
                    details?.runtime()?.toDuration(DurationUnit.MILLISECONDS),
                    runtime()?.toDuration(DurationUnit.MILLISECONDS)
                ).filterNotNull().firstOrNull(),
                directors = listOf(details?.studio(), studio())
                    .firstNotNullOfOrNull { it?.ifBlank { null } },
                favData = data?.favorite?.let { FavData(it.isFavorite, d.fromEpochMilliseconds(it.date)) },
                episodes = emptyList(),
                badMetaData = details?.hasSubtitles() == true,
                lastMetaDataFetch = details?.votes()?.let(ListMapper::parseDate),
                isHidden = data?.isHidden == true,
                tmdbId = listOf(
                    duration(),
                    details?.language()?.toLongOrNull()
                ).filterNotNull().firstOrNull()
            )
        }
    }
}
