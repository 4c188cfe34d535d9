package app.progress

import kotlin.time.Duration

/** The share (0 to 1) of [total] that this position has watched; 0 when the length is unknown. */
fun Duration.fromProgressToWatched(total: Duration?): Double =
    if (total == null || !total.isPositive()) 0.0 else this / total

/** The share of [total] that [position] makes, as the live TV header's slider shows it (0 when the length is unknown). */
fun Duration.Companion.ratio(position: Duration, total: Duration): Double = position.fromProgressToWatched(total)
