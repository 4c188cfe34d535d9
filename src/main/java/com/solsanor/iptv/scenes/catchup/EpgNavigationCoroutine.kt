package com.solsanor.iptv.scenes.catchup

import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.utils.showMessage
import com.studio.jplayflix.R
import kotlinx.datetime.Instant as Date2
import fr.selleren.domain.entities.PlayableEpg
import java.time.Clock
import app.media.model.Category
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import routing.navigateTo

internal suspend fun EpgQuickActionsFragment.EpgNavigationCoroutine(
    epg: PlayableEpg
) {

    val start = epg.epg.start
    // The start is shifted by the offset in effect at that start, then compared with the current
    // UTC instant.
    val comparedToNow = start.plus(epg.epg.timeOffset.offsetAt(start))
        .compareTo(Date2(Clock.systemUTC().instant()))
    // A programme starting after now cannot be replayed, so a message is shown and no navigation
    // happens.
    if (comparedToNow > 0) {
        requireContext().showMessage {
            requireContext().getString(R.string.epg_is_future)
        }
        return
    } else {
        // Hand the programme over to the player screen
        findNavController().currentBackStackEntry?.savedStateHandle?.set("playable_epg", epg)

        findNavController().navigateTo(
            path = NavPath.VodPlayerPath(
                category = Category.Type.Live,
                id = epg.streamId,
                isPopulated = false
            ),
            builder = EmptyNavOptionsBlock
        )
    }
}
