package score

import androidx.tvprovider.media.tv.WatchNextProgram

/** What the Watch Next comparators rank: a Watch Next programme. */
typealias Scored = WatchNextProgram

/** A programme's rank in Watch Next: its last engagement time, so the most recently watched ranks highest. */
fun Scored.score(): Long = lastEngagementTimeUtcMillis
