package app.di

import kotlinx.datetime.Instant

/**
 * Turns the epoch-millisecond values the Realm entities store into instants.
 */
object ListMapper {
    fun parseDate(millis: Long): Instant = Instant.fromEpochMilliseconds(millis)
}
