// Stand-in for androidx.tvprovider's WatchNextProgram (androidx.tvprovider:tvprovider, which the
// registry doesn't serve), written for this project from the public API documentation and the
// app's calls: one "watch next" row held as ContentValues, its Builder with the setters the app
// calls, toContentValues() and fromCursor(). A row id set with Builder.setId is kept in
// toContentValues(), so WatchNextProgramsProvider stores the program under that id.
package androidx.tvprovider.media.tv

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import androidx.tvprovider.media.tv.TvContractCompat.WatchNextPrograms as W

class WatchNextProgram private constructor(private val values: ContentValues) {

    val id: Long get() = values.getAsLong(W._ID) ?: INVALID_ID
    val type: Int get() = values.getAsInteger(W.COLUMN_TYPE) ?: INVALID_INT_VALUE
    val watchNextType: Int get() = values.getAsInteger(W.COLUMN_WATCH_NEXT_TYPE) ?: INVALID_INT_VALUE
    val lastEngagementTimeUtcMillis: Long
        get() = values.getAsLong(W.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS) ?: INVALID_LONG_VALUE
    val title: String? get() = values.getAsString(W.COLUMN_TITLE)
    val episodeTitle: String? get() = values.getAsString(W.COLUMN_EPISODE_TITLE)
    val seasonNumber: String? get() = values.getAsString(W.COLUMN_SEASON_DISPLAY_NUMBER)
    val episodeNumber: String? get() = values.getAsString(W.COLUMN_EPISODE_DISPLAY_NUMBER)
    val posterArtUri: Uri? get() = values.getAsString(W.COLUMN_POSTER_ART_URI)?.let(Uri::parse)
    val durationMillis: Int get() = values.getAsInteger(W.COLUMN_DURATION_MILLIS) ?: INVALID_INT_VALUE
    val lastPlaybackPositionMillis: Int
        get() = values.getAsInteger(W.COLUMN_LAST_PLAYBACK_POSITION_MILLIS) ?: INVALID_INT_VALUE
    val intentUri: Uri? get() = values.getAsString(W.COLUMN_INTENT_URI)?.let(Uri::parse)
    val contentId: String? get() = values.getAsString(W.COLUMN_CONTENT_ID)

    /** The columns set on this program, ready for ContentResolver insert or update. */
    fun toContentValues(): ContentValues = ContentValues(values)

    override fun equals(other: Any?) = other is WatchNextProgram && other.values == values
    override fun hashCode() = values.hashCode()
    override fun toString() = "WatchNextProgram$values"

    /**
     * Only the setters written here exist; the real Builder also sets descriptions, genres,
     * ratings and the other program columns.
     */
    class Builder() {
        private val values = ContentValues()

        constructor(other: WatchNextProgram) : this() { values.putAll(other.values) }

        fun setId(id: Long) = apply { values.put(W._ID, id) }
        fun setType(type: Int) = apply { values.put(W.COLUMN_TYPE, type) }
        fun setWatchNextType(watchNextType: Int) = apply { values.put(W.COLUMN_WATCH_NEXT_TYPE, watchNextType) }
        fun setLastEngagementTimeUtcMillis(millis: Long) =
            apply { values.put(W.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, millis) }
        fun setTitle(title: String?) = apply { values.put(W.COLUMN_TITLE, title) }
        fun setEpisodeTitle(episodeTitle: String?) = apply { values.put(W.COLUMN_EPISODE_TITLE, episodeTitle) }
        fun setSeasonNumber(number: Int) = apply { values.put(W.COLUMN_SEASON_DISPLAY_NUMBER, number.toString()) }
        fun setEpisodeNumber(number: Int) = apply { values.put(W.COLUMN_EPISODE_DISPLAY_NUMBER, number.toString()) }
        fun setPosterArtUri(uri: Uri?) = apply { values.put(W.COLUMN_POSTER_ART_URI, uri?.toString()) }
        fun setDurationMillis(millis: Int) = apply { values.put(W.COLUMN_DURATION_MILLIS, millis) }
        fun setLastPlaybackPositionMillis(millis: Int) =
            apply { values.put(W.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, millis) }
        fun setIntentUri(uri: Uri?) = apply { values.put(W.COLUMN_INTENT_URI, uri?.toString()) }
        fun setContentId(contentId: String?) = apply { values.put(W.COLUMN_CONTENT_ID, contentId) }

        fun build() = WatchNextProgram(ContentValues(values))
    }

    companion object {
        const val INVALID_ID = -1L
        const val INVALID_INT_VALUE = -1
        const val INVALID_LONG_VALUE = -1L

        private val LONGS = setOf(W._ID, W.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS)
        private val INTS = setOf(
            W.COLUMN_TYPE, W.COLUMN_WATCH_NEXT_TYPE, W.COLUMN_DURATION_MILLIS,
            W.COLUMN_LAST_PLAYBACK_POSITION_MILLIS,
        )

        /** The columns this class reads and writes. */
        @JvmField
        val PROJECTION: Array<String> = arrayOf(
            W._ID, W.COLUMN_TYPE, W.COLUMN_WATCH_NEXT_TYPE, W.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS,
            W.COLUMN_TITLE, W.COLUMN_EPISODE_TITLE, W.COLUMN_SEASON_DISPLAY_NUMBER,
            W.COLUMN_EPISODE_DISPLAY_NUMBER, W.COLUMN_POSTER_ART_URI, W.COLUMN_DURATION_MILLIS,
            W.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, W.COLUMN_INTENT_URI, W.COLUMN_CONTENT_ID,
        )

        /** The program at the cursor's current row; columns outside [PROJECTION] and nulls are skipped. */
        @JvmStatic
        fun fromCursor(cursor: Cursor): WatchNextProgram {
            val values = ContentValues()
            // Only these thirteen columns are read back, and any other column on the cursor is
            // dropped. The real class's projection and fromCursor also cover the many other
            // program columns.
            for (column in PROJECTION) {
                val i = cursor.getColumnIndex(column)
                if (i < 0 || cursor.isNull(i)) continue
                when (column) {
                    in LONGS -> values.put(column, cursor.getLong(i))
                    in INTS -> values.put(column, cursor.getInt(i))
                    else -> values.put(column, cursor.getString(i))
                }
            }
            return WatchNextProgram(values)
        }
    }
}
