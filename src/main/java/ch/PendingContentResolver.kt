package ch

/** The name the movie resolver uses for [pending.PendingResolver]. */
typealias PendingContentResolver<T> = pending.PendingResolver<T>
