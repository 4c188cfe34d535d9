/*
 * Builds a placeholder "no EPG" program from one hour before now to one hour after, and tests
 * whether a program airs at a given instant.
 */
package app.livetv.header

import android.content.Context
import com.studio.jplayflix.R
import di.inject
import kotlin.time.Duration.Companion.hours
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import app.media.model.Epg

fun createNoEpgProgram(): Epg {
    val context: Context by inject()
    val now = Clock.System.now()
    return Epg(
        id = "dummy",
        name = context.getString(R.string.no_epg_found),
        description = "",
        begin = now - 1.hours,
        end = now + 1.hours,
        null
    )
}

fun Epg.isAiringAt(dt: Instant): Boolean {
    // Both ends are inclusive: a program from 10:00 to 11:00 counts as airing at exactly 10:00 and
    // at exactly 11:00.
    return begin <= dt && end >= dt
}
