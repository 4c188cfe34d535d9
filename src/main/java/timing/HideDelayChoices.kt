package timing

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * The delays offered for hiding the live TV interface (after inactivity, or after a channel is
 * picked); null turns the automatic hiding off.
 */
fun hideDelayChoices(): List<Duration?> = listOf(
    null,
    3.seconds,
    5.seconds,
    10.seconds,
    15.seconds,
    30.seconds,
    60.seconds,
)
