/*
 * Looks up the "audio_result" string in the current back stack entry's saved state. The safe calls
 * give null instead of throwing when there is no entry.
 */
package com.solsanor.iptv.scenes.vod_player

import androidx.navigation.fragment.findNavController

internal class AudioResultReader(
    private val fragment: VodPlayerFragment,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        // The stored result is read but not used.
        fragment
            .findNavController()
            .currentBackStackEntry
            ?.savedStateHandle
            ?.get<String>("audio_result")
    }
}
