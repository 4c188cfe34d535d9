// Stand-in for androidx.tvprovider's TvContractCompat (androidx.tvprovider:tvprovider, which the
// registry doesn't serve), written for this project from the public API documentation: the TV
// provider's authority, the "watch next" table's URI, columns and type constants, with the values
// of the platform's android.media.tv.TvContract. Rows behind the URI are kept by
// WatchNextProgramsProvider.
package androidx.tvprovider.media.tv

import android.content.ContentUris
import android.net.Uri

object TvContractCompat {
    const val AUTHORITY = "android.media.tv"

    /** content://android.media.tv/watch_next_program/[watchNextProgramId] */
    @JvmStatic
    fun buildWatchNextProgramUri(watchNextProgramId: Long): Uri =
        ContentUris.withAppendedId(WatchNextPrograms.CONTENT_URI, watchNextProgramId)

    /** The "watch next" programs table. */
    object WatchNextPrograms {
        const val PATH = "watch_next_program"
        @JvmField val CONTENT_URI: Uri = Uri.parse("content://$AUTHORITY/$PATH")
        const val CONTENT_TYPE = "vnd.android.cursor.dir/watch_next_program"
        const val CONTENT_ITEM_TYPE = "vnd.android.cursor.item/watch_next_program"

        const val _ID = "_id"
        const val COLUMN_TYPE = "type"
        const val COLUMN_WATCH_NEXT_TYPE = "watch_next_type"
        const val COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS = "last_engagement_time_utc_millis"
        const val COLUMN_TITLE = "title"
        const val COLUMN_EPISODE_TITLE = "episode_title"
        const val COLUMN_SEASON_DISPLAY_NUMBER = "season_display_number"
        const val COLUMN_EPISODE_DISPLAY_NUMBER = "episode_display_number"
        const val COLUMN_POSTER_ART_URI = "poster_art_uri"
        const val COLUMN_DURATION_MILLIS = "duration_millis"
        const val COLUMN_LAST_PLAYBACK_POSITION_MILLIS = "last_playback_position_millis"
        const val COLUMN_INTENT_URI = "intent_uri"
        const val COLUMN_CONTENT_ID = "content_id"

        const val TYPE_MOVIE = 0
        const val TYPE_TV_SERIES = 1
        const val TYPE_TV_SEASON = 2
        const val TYPE_TV_EPISODE = 3
        const val TYPE_CLIP = 4
        const val TYPE_EVENT = 5
        const val TYPE_CHANNEL = 6

        const val WATCH_NEXT_TYPE_CONTINUE = 0
        const val WATCH_NEXT_TYPE_NEXT = 1
        const val WATCH_NEXT_TYPE_NEW = 2
        const val WATCH_NEXT_TYPE_WATCHLIST = 3
    }
}
