/*
 * Converts an Xtream series-info response into the app's Series with its Episode list, and a
 * loosely typed stream-info map into VideoData. toSeries flattens every season's episodes into one
 * list, passes each one's video map through toVideoInfo, and fills absent fields with fallbacks
 * such as epoch zero, -1, empty strings or "mkv". toVideoInfo accepts numbers or numeric strings,
 * and it snaps the display aspect ratio to the nearest label in aspectRatios.
 */
package xtream

import fr.selleren.domain.entities.Episode
import fr.selleren.domain.utils.scopedTo
import fr.selleren.domain.xtream.models.XtreamCodesApiGetSeriesInfosResponse
import kotlin.math.abs
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant
import app.media.model.Description
import app.media.model.Profile
import app.media.model.Series
import app.media.model.VideoData
import app.media.model.Visual
import app.media.model.XtreamAccount
import timeutils.toTimestamp

/**
 * Ratios are compared as floats to their labels. 21:9 maps to "21:9", and the repeated 16:9 key
 * collapses to one entry, so the map holds six ratios.
 */
val aspectRatios = mapOf(
    16f / 9f to "16:9",
    21f / 9f to "21:9",
    4f / 3f to "4:3",
    16f / 9f to "16:9",
    37f / 20f to "1:85:1",
    83f / 50f to "1:66:1",
    47f / 20f to "2:35:1",
)

/**
 * The result always has categoryId -1, hasDetails true, no favourite data or tmdbId, and
 * lastMetaDataFetch set to the moment of mapping.
 */
fun XtreamCodesApiGetSeriesInfosResponse.toSeries(
    profile: Profile,
    acc: XtreamAccount,
    seriesId: Long,
): Series {
    // Episodes from all map values are merged into one list, so the season is kept only in each
    // Episode's season field. "added" is read as epoch seconds and turned into milliseconds, so
    // "90" becomes 90000; absent or unparsable values give epoch 0.
    val episodes = episodes
        ?.values
        ?.flatten()
        ?.map { apiEpisode ->
            Episode(
                id = apiEpisode.id!!.toLong().scopedTo(profile),
                lastModificationDate = apiEpisode.added?.toLongOrNull()
                    ?.seconds
                    ?.inWholeMilliseconds
                    ?.toTimestamp()
                    ?: Instant.fromEpochMilliseconds(0),
                seriesId = seriesId,
                num = apiEpisode.episode_num?.toLong() ?: -1,
                season = apiEpisode.season?.toLong() ?: -1,
                title = apiEpisode.title ?: "",
                cover = apiEpisode.info?.movie_image,
                plot = apiEpisode.info?.plot,
                overview = null,
                playback = null,
                rating = apiEpisode.info?.rating?.toDoubleOrNull(),
                duration = apiEpisode.info?.duration_secs?.toLongOrNull()?.seconds,
                xcVideoData = apiEpisode.info?.video.toVideoInfo(),
                format = apiEpisode.container_extension ?: "mkv",
            )
        }
        .orEmpty()
        .toMutableList()

    // last_modified uses the same seconds-to-milliseconds conversion as episodes. Only the first
    // backdrop value is kept. A rating_5based above 0.1 is doubled and preferred, so 4.2 gives
    // 8.4; otherwise rating is used if it is above 0.1, or else the rating is null.
    return Series(
        id = seriesId,
        lastModificationDate = info?.last_modified?.toLongOrNull()
            ?.seconds
            ?.inWholeMilliseconds
            ?.toTimestamp()
            ?: Instant.fromEpochMilliseconds(0),
        categoryId = -1,
        name = info?.name ?: "",
        visual = Visual(
            cover = info?.cover,
            backdrop = info?.backdrop_path?.value?.firstOrNull(),
            logo = null,
        ),
        // Either a bare year or a yyyy-MM-dd date
        releaseDate = info?.releaseDate?.run {
            // A bare year such as "2019" becomes 1 January at 00:00 UTC, but a full date is read
            // at local midnight in the system time zone, so the two forms use different zones.
            when {
                length == 4 && toIntOrNull() != null ->
                    LocalDateTime(toInt(), 1, 1, 0, 0).toInstant(TimeZone.UTC)

                isBlank() -> null
                else -> runCatching {
                    // Strings shorter than ten characters, non-digit slices or an invalid month or
                    // day all throw here and end as null rather than failing the whole mapping.
                    with(this) {
                        // The separators at positions 4 and 7 are never checked: "2019-03-07"
                        // gives year 2019, month 3, day 7.
                        LocalDate(
                            year = slice(0..3).toInt(),
                            monthNumber = slice(5..6).toInt(),
                            dayOfMonth = slice(8..9).toInt(),
                        ).atTime(0, 0)
                            .toInstant(TimeZone.currentSystemDefault())
                            .toEpochMilliseconds()
                    }
                }.getOrNull()?.toTimestamp()
            }
        },
        rating = listOfNotNull(
            info?.rating_5based?.takeIf { it > 0.1 }?.times(2),
            info?.rating?.toDoubleOrNull()?.takeIf { it > 0.1 },
        ).firstOrNull(),
        duration = info?.episode_run_time?.toLongOrNull()?.minutes,
        description = Description(
            short = info?.plot,
            long = null,
        ),
        episodes = episodes,
        hasDetails = true,
        genres = info?.genre,
        casting = info?.cast,
        directors = info?.director,
        trailer = info?.youtube_trailer,
        lastMetaDataFetch = Clock.System.now(),
        favData = null,
        isHidden = false,
        badMetaData = false,
        tmdbId = null,
    )
}

fun Map<String, Any?>?.toVideoInfo(): VideoData? {
    // Every field below is optional, and keys that are missing or can't be parsed stay null.
    if (this == null) return null

    // Numeric strings are tried as floats first, so "1920.0" is truncated to 1920.
    return VideoData(
        width = when (val value = this["width"]) {
            is Number -> value.toLong()
            is String -> listOfNotNull(
                value.toFloatOrNull()?.toLong(),
                value.toLongOrNull(),
            ).firstOrNull()

            else -> null
        },
        height = when (val value = this["height"]) {
            is Number -> value.toLong()
            is String -> listOfNotNull(
                value.toFloatOrNull()?.toLong(),
                value.toLongOrNull(),
            ).firstOrNull()

            else -> null
        },
        frameRate = listOfNotNull(
            this["r_frame_rate"]?.toString()?.split("/")?.mapNotNull { it.toFloatOrNull() }?.let {
                // "24000/1001" gives about 23.98. Values outside 12 to 120 fps, and strings
                // without exactly two numbers, give null, and avg_frame_rate is used only then.
                // "0/0" gives NaN, which fails the range check.
                if (it.size == 2) (it[0] / it[1]).takeIf { fps -> fps in 12f..120f } else null
            },
            this["avg_frame_rate"]?.toString()?.split("/")?.mapNotNull { it.toFloatOrNull() }?.let {
                if (it.size == 2) (it[0] / it[1]).takeIf { fps -> fps in 12f..120f } else null
            },
        ).firstOrNull(),
        aspectRatio = this["display_aspect_ratio"]?.toString()?.split(":")?.let {
            // The ratio must split into exactly two parts and both must parse as floats; otherwise
            // aspectRatio is null.
            if (it.size == 2) it.mapNotNull { it.toFloatOrNull() } else null
        }?.let { vals ->
            if (vals.size == 2) {
                // "16:9" gives about 1.778. If every known ratio is more than 0.15 away, the
                // result is null.
                val ar = vals[0] / vals[1]
                // Closest known ratio; anything further than 0.15 away never wins over a closer one
                aspectRatios.keys.filter { abs(it - ar) <= 0.15 }.minByOrNull { abs(it - ar) }
                    ?.let { aspectRatios[it] }
            } else {
                null
            }
        },
        codec = this["codec_name"]?.toString(),
    )
}
