package app.captions

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.player.PlayerUiState
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.scenes.vod_player.VodPlayerViewModel
import kotlin.math.roundToInt

/**
 * The player state of the screen that opened the captions picker: the live TV screen or the VOD
 * player, whichever view model the picker found on the back stack.
 */
internal val ViewModel.uiState: PlayerUiState
    get() = when (this) {
        is LiveTvViewModel -> uiState
        is VodPlayerViewModel -> uiState
        else -> error("$this has no player state")
    }

/** Density-independent pixels to pixels, with the density the dialog itself works with. */
internal val Float.dp: Int get() = (this * Resources.getSystem().displayMetrics.density).roundToInt()
