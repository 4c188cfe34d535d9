package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import kotlinx.coroutines.flow.FlowCollector
import app.media.model.Profile

class MappingCollector<T>(
    private val downstream: FlowCollector<List<ProfileState.ProfileHolder>>
) : FlowCollector<T> {

    /**
     * This cast needs the upstream to emit List<Profile>; any other value type throws
     * ClassCastException.
     */
    override suspend fun emit(value: T) {
        // Wrap each profile in a holder before passing the list on
        val holders = (value as List<Profile>).map { ProfileState.ProfileHolder(it) }
        // An empty list passes through as empty.
        downstream.emit(holders)
    }
}
