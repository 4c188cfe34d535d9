/*
 * Maps each emitted list of profiles to the one profile whose uuid equals the fragment's "uuid"
 * argument, or to null if none matches, emitting once per list in order.
 */
package com.solsanor.iptv.scenes.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import app.media.model.Profile

internal class ProfileFlowMapper(
    private val upstream: Flow<List<Profile>>,
    private val fragment: PlaylistSettingsFragment,
) : Flow<Profile?> {
    override suspend fun collect(collector: FlowCollector<Profile?>) {
        upstream.collect(ProfileFilterCollector(collector, fragment))
    }

    private class ProfileFilterCollector(
        private val downstream: FlowCollector<Profile?>,
        private val fragment: PlaylistSettingsFragment,
    ) : FlowCollector<List<Profile>> {
        override suspend fun emit(value: List<Profile>) {
            // The argument is read again for each list, and a missing "uuid" throws here.
            downstream.emit(value.firstOrNull { it.uuid == fragment.requireArguments().getString("uuid")!! })
        }
    }
}
