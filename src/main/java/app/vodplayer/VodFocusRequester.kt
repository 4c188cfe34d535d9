package app.vodplayer

import com.solsanor.iptv.scenes.vod_player.VodPlayerFragment
import com.solsanor.iptv.scenes.vod_player.focusTarget

/**
 * Requests focus for the binding's focus target view, if present.
 *
 */
class VodFocusRequester(val fragment: VodPlayerFragment) : () -> Unit {
    /**
     * Does nothing while the view binding or focus target is absent.
     */
    override fun invoke() {
        fragment.binding?.focusTarget?.requestFocus()
    }

}
