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
import routes.navigateTo
import kotlinx.datetime.toKotlinInstant

internal suspend fun EpgQuickActionsFragment.EpgNavigationCoroutine(
    epg: PlayableEpg
) {

    val start = epg.epg.begin
    // The guide's times already carry the playlist's time offset (added when the guide is stored),
    // so the start is compared with the current UTC instant as it is.
    val comparedToNow = start
        .compareTo(Clock.systemUTC().instant().toKotlinInstant())
    // A programme starting after now cannot be replayed, so a message is shown and no navigation
    // happens.
    if (comparedToNow > 0) {
        showMessage(requireContext()) {
            requireContext().getString(R.string.epg_is_future)
        }
        return
    } else {
        // Hand the programme over to the player screen, on the entry under this preview: navigating
        // to the player (not a dialog) pops the preview's own entry.
        findNavController().previousBackStackEntry?.savedStateHandle?.set("playable_epg", epg)

        findNavController().navigateTo(
            path = NavPath.VodPlayerPath(
                type = Category.CategoryType.Live,
                vodId = epg.id,
                withPlayback = false
            ),
            builder = EmptyNavOptionsBlock
        )
    }
}
