/*
 * Binds a ChannelHolder to an OtherSourceCard in a Leanback row. onCreateViewHolder builds a
 * full-width, wrap-height card, and onBindViewHolder fills its caption with the channel name and
 * its subtitle with the source name. It then routes clicks on the card to the onItemClick callback
 * given at construction.
 */
package app.captions

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import com.solsanor.iptv.ui.views.OtherSourceCard

class ClickableCardPresenter(
   private val onItemClick: (ChannelHolder) -> Unit,
) : Presenter() {
    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        val binding = (viewHolder.view as OtherSourceCard).binding
        // Any item that is not a ChannelHolder throws ClassCastException here.
        val wrapper = item as ChannelHolder
        binding.caption.text = wrapper.value.channel.name
        binding.subtitle.text = wrapper.value.source.name
        (viewHolder.view as OtherSourceCard).setOnClickListener { onItemClick.invoke(wrapper) }
    }

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val context = parent.context
        val cardPlayer = OtherSourceCard(context)
        cardPlayer.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // This is a plain holder with no lifecycle, so onUnbindViewHolder has nothing to release.
        return Presenter.ViewHolder(cardPlayer)
    }

    override fun onUnbindViewHolder(viewHolder: Presenter.ViewHolder) {

    }
}
