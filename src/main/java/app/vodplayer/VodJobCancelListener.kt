package app.vodplayer

import com.solsanor.iptv.scenes.vod_player.VodPlayerFragment

/**
 * Cancels the fragment's pending slider job.
 *
 */
class VodJobCancelListener(private val fragment: VodPlayerFragment) :
    Function1<Float, Unit> {
    /**
     * The slider value is ignored; any change just cancels the pending seek job.
     */
    override fun invoke(value: Float) {
        fragment.sliderJob?.cancel()
    }
}
