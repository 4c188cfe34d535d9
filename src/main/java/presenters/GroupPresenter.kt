package presenters

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.media.model.ChannelGroup
import com.solsanor.iptv.ui.views.SimpleActionCard

/**
 * One card per channel group, named after it; any other item (the "+" entry after the groups) is
 * shown as its text and reported as a null group, which asks for a new group.
 */
class GroupPresenter(private val onClick: (ChannelGroup?) -> Unit) : Presenter() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(SimpleActionCard(parent.context))

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val card = viewHolder.view as SimpleActionCard
        val group = item as? ChannelGroup
        card.binding.text.text = group?.name ?: item?.toString()
        card.setOnClickListener { onClick(group) }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        viewHolder.view.setOnClickListener(null)
    }
}
