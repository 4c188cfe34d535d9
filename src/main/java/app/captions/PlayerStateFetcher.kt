/*
 * Invoked as a function, reads playerState from the given fragment's viewModel.
 */
package app.captions

import com.solsanor.iptv.scenes.live_tv.fragments.LiveTvFragment

class PlayerStateFetcher(private val fragment: LiveTvFragment) {
    suspend operator fun invoke() = with(fragment) {
        viewModel.playerState
    }
}
