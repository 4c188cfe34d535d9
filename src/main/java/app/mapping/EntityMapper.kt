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
import app.worktag.ServerProtocol
import com.google.android.gms.internal.measurement.i2_2
import fm.d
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

    companion object {

        /**
         * groupId uses only the first stored group id and -1 when the channel has none. Playback
         * for a live channel always has zero progress and position, since only the date of an
         * unfinished entry is kept; completed entries map to null.
         */
        fun RealmChannel.toChannel(
            data: RealmChannelUserData?,
            epg: Epg?
        ): Channel {
            return Channel(
                id = channelId,
                number = number,
                name = name,
                groupId = groupIds.firstOrNull() ?: -1L,
                logo = logo,
                xmlChannelId = epgId,
                // only kept when the stored favorite is still active
                favorite = data?.favorite?.takeIf { it.isFavorite }?.let { FavData(true, d.a(it.date)) },
                playback = data?.playback?.takeIf { !it.isCompleted }?.run {
                    Playback(
                        pro = 0.0,
                        id = channelId,
                        date = d.a(date),
                        pos = 0.toDuration(DurationUnit.SECONDS),
                        txt = null,
                        aud = null
                    )
                },
                hasCatchup = hasCatchup(),
                sorting = sortOrder(),
                isHidden = data?.isHidden == true,
                epg = epg
            )
        }

        /**
         * Missing duration and release both become 0 and a missing format becomes "mkv", so
         * callers never see null for these three. Playback is dropped once marked completed, so a
         * finished episode restarts from the beginning.
         */
        fun RealmEpisode.toEpisode(data: RealmEpisodeUserData?): Episode {
            return Episode(
                id = episodeId,
                seriesId = seriesId,
                date = ListMapper.parseDate(lastModified()),
                duration = duration() ?: 0L,
                release = releaseDate() ?: 0L,
                name = title(),
                cover = cover(),
                plot = plot(),
                summary = overview(),
                runtime = runtime()?.toDuration(DurationUnit.MILLISECONDS),
                rating = rating(),
                video = VideoData(
                    width = width(),
                    height = height(),
                    frame = frameRate(),
                    aspect = aspectRatio(),
                    codec = codec()
                ),
                format = format() ?: "mkv",
                playback = data?.playback?.takeIf { !it.isCompleted }?.run {
                    Playback(
                        id = episodeId,
                        pro = progress(),
                        date = d.a(date),
                        pos = position().toDuration(DurationUnit.MILLISECONDS),
                        txt = text()?.let(::Language),
                        aud = audio()?.let(::Language),
                    )
                }
            )
        }

        /**
         * The profile's EPG time offset is applied to both start and stop, so a programme keeps
         * its length while shifting; an offset of 60 minutes moves a 20:00 to 21:00 slot to 21:00
         * to 22:00.
         */
        fun RealmEpg.toEpg(profile: Profile): Epg {
            return Epg(
                id = id(),
                name = name().orEmpty(),
                description = description(),
                visual = visual(),
                start = d.b(begin()).i(profile.settings.epgTimeOffset),
                stop = d.b(end()).i(profile.settings.epgTimeOffset),
            )
        }

        /**
         * Rating takes the first of details then base that is above 0.1, so a details rating of
         * 0.0 falls through to the base rating, and both at or under 0.1 give null. Runtime
         * prefers the base duration and only falls back to the details language parsed as a number
         * when the base is null.
         */
        fun RealmMovie.toMovie(
            data: RealmMovieUserData?,
            details: RealmMovieDetails?
        ): Movie {
            return Movie(
                id = movieId,
                date = ListMapper.parseDate(lastModified()),
                sorting = sortOrder(),
                name = i2_2.v(title(), details?.title()) ?: "",
                visual = Visual(
                    original = sequenceOf(
                        details?.originalTitle(),
                        originalTitle()
                    ).firstNotNullOfOrNull { it?.ifBlank { null } },
                    cast = details?.cast(),
                    tagline = details?.tagline()
                ),
                details = Description(
                    description = details?.director(),
                    category = details?.country()
                ),
                rating = listOf(details?.rating(), rating())
                    .firstOrNull { it?.let { it > 0.1 } ?: false },
                releaseDate = details?.releaseDate()?.let(ListMapper::parseDate),
                isMovie = details != null,
                duration = details?.runtime()?.toDuration(DurationUnit.MILLISECONDS),
                trailer = details?.trailer(),
                plot = details?.plot(),
                backdrop = details?.backdrop(),
                studio = details?.studio(),
                runtime = listOfNotNull(
                    duration(),
                    details?.language()?.toLongOrNull()
                ).firstOrNull(),
                format = format() ?: "mkv",
                // only kept when the stored favorite is still active
                favorite = data?.favorite?.takeIf { it.isFavorite }?.let { FavData(true, d.a(it.date)) },
                isHidden = data?.isHidden == true,
                votes = details?.votes()?.let(ListMapper::parseDate),
                hasSubtitles = details?.hasSubtitles() == true,
                video = details?.run {
                    VideoData(
                        width = width(),
                        height = height(),
                        frame = frameRate(),
                        aspect = aspectRatio(),
                        codec = codec()
                    )
                },
                playback = data?.playback?.takeIf { !it.isCompleted }?.run {
                    Playback(
                        id = movieId,
                        pro = progress(),
                        date = d.a(date),
                        pos = position().toDuration(DurationUnit.MILLISECONDS),
                        txt = text()?.let(::Language),
                        aud = audio()?.let(::Language),
                    )
                },
            )
        }

        /**
         * A category counts as favorite exactly when it has a favorite date, so isFavorite and
         * favDate can never disagree. isHidden defaults to false when no user data exists.
         */
        fun RealmCategory.toCategory(
            data: RealmCategoryUserData?,
            totalCount: Long
        ): Category {
            return Category(
                id = categoryId,
                name = name,
                totalCount = totalCount,
                sorting = order,
                isFavorite = data?.favoriteDate() != null,
                favDate = data?.favoriteDate()?.let(ListMapper::parseDate),
                isHidden = data?.isHidden ?: false,
                type = Category.CategoryType.entries[parentId()]
            )
        }

        /**
         * Every account field is read with !!, so a profile missing any of email, phone, last
         * seen, connection counts, theme, token, port, host or timeout throws instead of mapping.
         * Protocol is the exception: anything other than "https", including null, becomes HTTP.
         */
        fun RealmProfile.toProfile(): Profile {
            val account = XtreamAccount(
                user = User(
                    id = email()!!,
                    phone = phone()!!,
                    isParent = yearOfBirth()?.let { it == 1L } ?: false,
                    createdAt = lastSeen()!!,
                    maxConn = lastUpdate()!!.toInt(),
                    activeConn = pinCode()!!.toInt(),
                    subscription = theme()!!
                ),
                server = Server(
                    token = token()!!,
                    port = port()!!.toInt(),
                    protocol = when (protocol()) {
                        "https" -> ServerProtocol.HTTPS
                        "http" -> ServerProtocol.HTTP
                        else -> ServerProtocol.HTTP
                    },
                    host = host()!!,
                    timeout = timeout()!!
                )
            )
            // The account must be built first because Profile takes it whole; a linked profile
            // also needs ownerId, which throws when null.
            return Profile(
                name = name(),
                accountId = profileKey(),
                user = if (isLinked()) {
                    SyncState.LinkedToAccount(id = ownerId()!!, date = d.a(lastSync()))
                } else {
                    SyncState.NotLinked
                },
                isActive = isActive(),
                profileUrl = avatarUrl(),
                xtreamApi = account,
                lastSync = d.a(lastSeenDate()),
                credit = startTime().toDuration(DurationUnit.MINUTES),
                episodeSync = kidsProfile(),
                liveSync = autoPlay(),
                videoSync = hdEnabled(),
                showSeparator = pinRequired(),
                settings = EpgSettings(
                    allowOfflineMode = offlineMode(),
                    limitSessions = lockedMode(),
                    language = languageCode(),
                    epgTimeOffset = endTime().toDuration(DurationUnit.MINUTES),
                    maxDownloads = maxDownloads() ?: 2
                )
            )
        }

        /**
         * Detail fields win over the base entity when both are present and not blank; for example,
         * a details title wins over the base title only when i2_2.v prefers it, while original
         * title, cast, studio and category skip blank details strings and fall back to the base
         * value. Unlike movies, the series favorite is kept even when isFavorite is false,
         * carrying that flag through.
         */
        fun RealmSeries.toSeries(
            details: RealmSeriesDetails?,
            data: RealmSeriesUserData?
        ): Series {
            return Series(
                id = seriesId,
                date = ListMapper.parseDate(lastModified()),
                sorting = sortOrder(),
                name = i2_2.v(title(), details?.title()) ?: "",
                visual = Visual(
                    original = sequenceOf(details?.originalTitle(), originalTitle())
                        .firstNotNullOfOrNull { it?.ifBlank { null } },
                    cast = sequenceOf(details?.cast(), cast())
                        .firstNotNullOfOrNull { it?.ifBlank { null } },
                    tagline = details?.tagline()
                ),
                details = Description(
                    category = sequenceOf(details?.country(), genre())
                        .firstNotNullOfOrNull { it?.ifBlank { null } },
                    description = sequenceOf(details?.director(), genre())
                        .firstNotNullOfOrNull { it?.ifBlank { null } },
                ),
                rating = listOfNotNull(details?.rating(), rating()).firstOrNull(),
                info = listOfNotNull(
                    details?.lastUpdated()?.let(ListMapper::parseDate),
                    lastUpdated()?.let(ListMapper::parseDate)
                ).firstOrNull(),
                isMovie = details != null,
                trailer = details?.trailer(),
                summary = details?.synopsis(),
                backdrop = details?.backdrop(),
                duration = listOf(
                    details?.runtime()?.toDuration(DurationUnit.MILLISECONDS),
                    runtime()?.toDuration(DurationUnit.MILLISECONDS)
                ).filterNotNull().firstOrNull(),
                studio = listOf(details?.studio(), studio())
                    .firstNotNullOfOrNull { it?.ifBlank { null } },
                favorite = data?.favorite?.let { FavData(it.isFavorite, d.a(it.date)) },
                seasons = emptyMap(),
                hasSubtitles = details?.hasSubtitles() == true,
                votes = details?.votes()?.let(ListMapper::parseDate),
                isHidden = data?.isHidden == true,
                language = listOf(
                    duration(),
                    details?.language()?.toLongOrNull()
                ).filterNotNull().firstOrNull()
            )
        }
    }
}
