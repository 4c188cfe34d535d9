/*
 * Fills a RecyclerView with an effectively endless row of time labels, one per 30-minute slot,
 * starting at baseTimeMillis and formatted in the given zone. CyneRenUtil converts each slot's
 * milliseconds into the label's pixel width. Only the first item gets a start margin built from
 * negativeMargin, its own width and pixelOffset. Callers set baseTimeMillis and pixelOffset before
 * binding, and a change only reaches items bound afterwards.
 */
package cyneren

import cyneren.CyneRenUtil
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.studio.jplayflix.R
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class CyneRenTimeAdapter(
    resources: Resources,
    private val displayTimezone: ZoneId
) : RecyclerView.Adapter<CyneRenTimeAdapter.TimeViewHolder>() {

    companion object {
        /**
         * This value is shared by all instances and is only read from resources while it is still
         * zero.
         */
        private var negativeMargin = 0

        private val slotDurationMillis = TimeUnit.MINUTES.toMillis(30)
        private val timeFormatter = DateTimeFormatter.ofPattern("H:mm")
    }

    init {
        if (negativeMargin == 0) {
            negativeMargin =
                abs(resources.getDimensionPixelOffset(R.dimen.cyneren_time_row_negative_margin))
        }
    }

    var baseTimeMillis: Long = 0
    var pixelOffset = 0

    override fun getItemCount(): Int {
        // Labels are computed from the position alone, so the huge count stores nothing per item.
        return Int.MAX_VALUE
    }

    override fun getItemViewType(position: Int): Int {
        return R.layout.cyneren_item_time
    }

    override fun onBindViewHolder(holder: TimeViewHolder, position: Int) {
        // With a base of 9:00, position 3 adds 90 minutes and gives the label "10:30".
        val timeMillis = baseTimeMillis + position * slotDurationMillis
        val timeLabel =
            timeFormatter.format(
                Instant.ofEpochMilli(timeMillis)
                    .atZone(displayTimezone)
            )
        val textView = holder.itemView as TextView
        textView.text = timeLabel
        val layoutParams = textView.layoutParams as RecyclerView.LayoutParams
        layoutParams.width =
            CyneRenUtil.convertMillisToPixel(
                timeMillis,
                timeMillis + slotDurationMillis
            )

        val width = layoutParams.width
        // Only the first label is shifted by half its width and the current offset
        if (position == 0) {
            // With negativeMargin 20, width 100 and pixelOffset 5, this gives 20 - 50 - 5 = -25.
            layoutParams.marginStart = negativeMargin - (width / 2) - pixelOffset
        } else {
            // A recycled holder may still carry the first item's margin, so every other position
            // resets it.
            layoutParams.marginStart = 0
        }
        textView.layoutParams = layoutParams
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(viewType, parent, false)
        return TimeViewHolder(itemView)
    }

    class TimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
