package presenters

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.media.model.GroupId
import app.media.model.Item
import app.tv.epg.ClickHandler
import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragment
import com.solsanor.iptv.ui.views.SimpleActionCard

/**
 * The categories column of the live TV navigation: one card per category or group, named after it.
 * The column's own selection (the focused card) is the category whose channels are listed.
 */
class SelectedChannel : Presenter() {

    // Each card fills the column's width, so the categories line up as a list.
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(SimpleActionCard(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    })

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        // A built-in group (favourites...) has no name of its own: it is titled as its page is.
        val systemGroup = (item as Item).id as? GroupId.SystemGroup
        (viewHolder.view as SimpleActionCard).binding.text.text =
            systemGroup?.let { viewHolder.view.context.getString(GroupDetailsFragment.systemGroupNames.getValue(it)) } ?: item.name
        // In the live TV navigation a click moves on to the channels column, elsewhere it opens the category's or group's page.
        viewHolder.view.setOnClickListener(ClickHandler(5, item))
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {}
}
