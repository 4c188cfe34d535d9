package app.tv.epg

import kotlinx.coroutines.flow.Flow

/** Runs [action] on every value the flow emits, one after another, until the flow completes. */
suspend fun <T> Flow<T>.collectEach(action: suspend (T) -> Unit) = collect { action(it) }
