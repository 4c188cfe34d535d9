/*
 * Builds a cold flow of the non-null strings stored under "audio_result" in the current back stack
 * entry's saved state, and runs AudioResultLoader on each one before passing it downstream.
 */
package com.solsanor.iptv.scenes.vod_player

import androidx.lifecycle.asFlow
import androidx.navigation.fragment.findNavController
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onEach

internal class AudioResultFlow(
    private val fragment: VodPlayerFragment,
) : suspend () -> Flow<String> {
    /**
     * This throws if the nav controller has no current back stack entry.
     */
    override suspend operator fun invoke(): Flow<String> =
        fragment
            .findNavController()
            .currentBackStackEntry!!
            .savedStateHandle
            .getLiveData<String>("audio_result")
            .asFlow()
            .filterNotNull()
            .onEach(AudioResultLoader(fragment))
}
