/*
 * Shows one TrackInfo in a title chip: frame rate as text, multiple audio or subtitle tracks as an
 * icon only, and other values as plain text.
 */
package app.livetv.header

import app.databinding.TitleBinding3
import app.player.TrackInfo
import com.studio.jplayflix.R

object FpsSubtitleBinder : Function2<TitleBinding3, TrackInfo, Unit> {

    override fun invoke(p1: TitleBinding3, p2: TrackInfo) {
        val tv = p1.title
        when (p2) {
            is TrackInfo.FrameRate -> {
                // A FrameRate whose value is 25 shows "25 FPS".
                tv.text = "${p2.value} FPS"
                // Each branch sets both the text and the icon, because a recycled view would
                // otherwise keep the icon or text from the last item it showed.
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            is TrackInfo.MultiAudio -> {
                tv.text = null
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_sound, 0, 0, 0)

            }
            is TrackInfo.MultiText -> {
                tv.text = null
                tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_subtitles, 0, 0, 0)
            }
            // The full stream details are not a chip of this row: it shows nothing for them.
            is TrackInfo.CompleteData -> {
                tv.text = null
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
            is TrackInfo.Other -> {
                // Other shows its own value as the label, with no icon.
                tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                tv.text = p2.value
            }
        }
    }
}
