package com.solsanor.iptv.utils

import kotlinx.coroutines.flow.Flow

/** Collects [flow] in the caller's context, handing each value to [action]. */
suspend fun <T> collectFlow(flow: Flow<T>, action: suspend (T) -> Unit) = flow.collect { action(it) }
