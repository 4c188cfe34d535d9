// Stand-in for androidx.tvprovider's PreviewChannelHelper (androidx.tvprovider:tvprovider, which
// the registry doesn't serve), written for this project from the public API documentation: the two
// "watch next" calls the app makes, done through the ContentResolver on
// TvContractCompat.WatchNextPrograms.CONTENT_URI (answered by WatchNextProgramsProvider).
package androidx.tvprovider.media.tv

import android.content.ContentUris
import android.content.Context

class PreviewChannelHelper @JvmOverloads constructor(
    context: Context,
    @Suppress("UNUSED_PARAMETER") urlConnectionTimeoutMillis: Int = 10_000,
    @Suppress("UNUSED_PARAMETER") urlReadTimeoutMillis: Int = 10_000,
) {
    private val resolver = context.contentResolver

    /** Inserts [program]; returns its row id, or -1 when the provider refused it. */
    fun publishWatchNextProgram(program: WatchNextProgram): Long {
        val uri = resolver.insert(TvContractCompat.WatchNextPrograms.CONTENT_URI, program.toContentValues())
        return if (uri == null) -1L else ContentUris.parseId(uri)
    }

    /** Writes [update]'s columns over the row [programId]. */
    fun updateWatchNextProgram(update: WatchNextProgram, programId: Long) {
        resolver.update(TvContractCompat.buildWatchNextProgramUri(programId), update.toContentValues(), null, null)
    }
}
