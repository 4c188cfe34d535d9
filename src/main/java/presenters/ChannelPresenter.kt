package presenters

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.livetv.header.ChannelItem
import com.solsanor.iptv.ui.views.SimpleActionCard

/**
 * One card per channel of a selection list: the channel's name over its playlist's name, marked
 * (activated) while checked; a click hands the item to [onClick].
 */
class ChannelPresenter(private val onClick: (ChannelItem) -> Unit) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(SimpleActionCard(parent.context))

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val card = viewHolder.view as SimpleActionCard
        val channel = item as ChannelItem
        card.binding.text.text = channel.name
        card.binding.text2.text = channel.serverName
        card.isActivated = channel.isSelected
        card.setOnClickListener { onClick(channel) }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        viewHolder.view.setOnClickListener(null)
    }
}
