/*
 * Leanback presenter that shows one Epg programme per OtherSourceCard: its name in bold, its start
 * and end times, and a replay label that is visible only when the programme has a replay URL.
 * Cards are built in onCreateViewHolder with fixed line limits. They are filled in
 * onBindViewHolder, which also sets the click listener that passes the bound Epg to onItemClick.
 */
package app.captions

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import app.media.model.Epg
import com.studio.jplayflix.R
import dates.EpgTimeFormat
import views.OtherSourceCard

class OtherSourcePresenter(
    private val onItemClick: (Epg) -> Unit
) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        return ViewHolder(
            OtherSourceCard(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                with(binding) {
                    caption.maxLines = 2
                    line2.maxLines = 1
                }
            }
        )
    }

    /**
     * The time range is built by string concatenation, which this lint check would otherwise flag.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        with(viewHolder.view as OtherSourceCard) {
            val epg = item as Epg
            binding.caption.apply {
                text = epg.name
                typeface = Typeface.DEFAULT_BOLD
            }
            binding.line2.apply {
                // Layout params take raw pixels, so this is 24px on every density, and it is set
                // again on each bind.
                updateLayoutParams<ConstraintLayout.LayoutParams> { topMargin = 24 }
                text = "${EpgTimeFormat.formatStart(epg)} - ${EpgTimeFormat.format(epg.timeTo)}"
            }
            binding.replay.apply {
                setText(R.string.replay)
                // The replay label keeps its space but is hidden when there is nothing to replay
                visibility = if (epg.replayUrl.isEmpty()) View.INVISIBLE else View.VISIBLE
            }
            // The listener is replaced on every bind, so a recycled card reports the Epg it now
            // shows.
            setOnClickListener { onItemClick(epg) }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}
