package com.solsanor.iptv.scenes.live_tv.fragments

import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.utils.showToast
import com.studio.jplayflix.R
import fr.selleren.domain.entities.PlayableEpg
import kotlinx.datetime.Clock
import app.media.model.Category
import app.nav.NavPath
import app.nav.navigateWithDefaults

class ReplayEpgCoroutine(
    private val playable: PlayableEpg,
    private val fragment: EpgDetailsFragment
) : suspend () -> Unit {

    override suspend fun invoke() {
        // a programme that has not ended yet cannot be replayed
        val compare: Int =
            (playable.epg.begin + (playable.epg.end - playable.epg.begin))
                .compareTo(Clock.System.now())
        // A positive result means the end is still ahead.
        if (compare > 0) {
            fragment.requireContext().showToast { fragment.requireContext().getString(R.string.epg_is_future) }
        } else {
            fragment.findNavController()
                .navigateWithDefaults(NavPath.VodPlayerPath(Category.CategoryType.Live, playable.channel, false))
            // The player reads the programme from the saved state under "epg" of the entry under
            // it: navigating to it popped this dialog's and the guide's entries, so it is stored
            // once there, before the player's view is created.
            fragment.findNavController().previousBackStackEntry?.savedStateHandle?.set(
                "epg",
                playable
            )
        }
    }
}
