/*
 * Leanback presenter that shows a channel from another source as an OtherSourceCard with source
 * name, channel name and category, and no image. A click goes through ClickRouter kind 0 back to
 * onItemClicked with the bound item.
 */
package app.tv.epg

import android.view.View
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.recyclerview.widget.RecyclerView
import app.resolver.Item
import com.solsanor.iptv.ui.views.OtherSourceCard
import com.solsanor.iptv.utils.toDisplayString as displayName
import com.solsanor.iptv.scenes.settings.categoryName
import app.presenters2.img
import app.databinding.CardInfoBaseBinding
import fr.selleren.domain.entities.Channel

class OtherSourceCardPresenter(val onItemClicked: (Item<out Channel>) -> Unit) : Presenter() {
    override fun onBindViewHolder(viewHolder: ViewHolder, channel: Any) {
        // onCreateViewHolder always wraps an OtherSourceCard, so this cast holds for holders this
        // presenter made.
        val cardView = viewHolder.view as OtherSourceCard

        (channel as Item<Channel>).let {
            val binding = cardView.binding

            binding.sourceName.text = it.profile.displayName()
            binding.title.text = it.value.name
            binding.category.text = it.category.categoryName
            binding.img.visibility = View.GONE

            // Each bind replaces the previous listener, so a recycled card routes only to its
            // current item and unbind has nothing to clear.
            cardView.setOnClickListener(ClickRouter(this, 0, channel))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup) =
        Presenter.ViewHolder(OtherSourceCard(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        })

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
    }
}

/** The card's caption shows the source (playlist) name and its subtitle the category. */
private val CardInfoBaseBinding.sourceName get() = caption
private val CardInfoBaseBinding.category get() = subtitle
