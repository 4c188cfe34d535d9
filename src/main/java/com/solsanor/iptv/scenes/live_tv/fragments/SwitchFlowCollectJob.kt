/*
 * Resizes the top frame container each time the player-visible state derived from destinationFlow
 * changes, using 0.8 for Actions or StreamData and 0.55 for other destinations. run suspends for
 * as long as that flow emits.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.PlayerZappingLayoutBinding
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.withUiContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged

class SwitchFlowCollectJob(
    private val model: LiveTvViewModel,
    private val fragment: LiveTvFragment,
) {
    suspend fun run() {
        BooleanFlowMapper(model.destinationFlow)
            .distinctUntilChanged()
            .collect { isPlayerVisible ->
                withUiContext {
                    // A null binding skips this update, while a non-null binding of another type
                    // throws here.
                    val b = fragment.binding as PlayerZappingLayoutBinding? ?: return@withUiContext
                    val topVideoSize = if (isPlayerVisible) {
                        0.8f
                    } else {
                        0.55f
                    }
                    val playerFrameLayoutParams = b.topFrameContainer.layoutParams as ConstraintLayout.LayoutParams
                    playerFrameLayoutParams.S = topVideoSize

                    // Assigning layoutParams back makes the view apply the new S value.
                    b.topFrameContainer.layoutParams = playerFrameLayoutParams
                }
            }
    }
}
