/*
 * Presents channel items as grid cards, inflating each card view once and rebinding it for every
 * item it shows. Binding fills in the channel name, the current program's title and artwork, and
 * the channel logo through Glide, and sets a progress bar for the current program. A click reports
 * the item to the optional onChannelSelected callback. A long press opens channel details through
 * ActionLongClickListener with action 0.
 */
package app.channels

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.livetv.header.ChannelItem
import app.epg.EpgTime
import app.livetv.nav.FocusListener
import com.bumptech.glide.Glide
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.studio.jplayflix.databinding.ViewholderChannelGridItemBinding
import com.studio.jplayflix.databinding.icon

class ChannelGridAdapter(val onChannelSelected: ((ChannelItem) -> Unit)?) :
    LifecyclePresenter() {

    override fun inflateBinding(inflator: LayoutInflater, parent: RecyclerView): ViewBinding {
        return ViewholderChannelGridItemBinding.inflate(inflator, parent, false).apply {
            card.onFocusChangeListener = FocusListener(0, this)
        }
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<ChannelItem> {
        val cardBinding = binding as ViewholderChannelGridItemBinding
        return LifecycleViewHolder.BindingLifecycleViewHolder<ChannelItem, ViewholderChannelGridItemBinding>(
            cardBinding,
            { value ->
                val channel = value?.channel
                subtitle.text = channel?.name
                title.text = channel?.epg?.name
                val requestManager = Glide.with(root)
                requestManager.load(channel?.epg?.visual).into(image)
                Glide.with(root).load(channel?.logo).into(icon)
                // The result of progressOf is scaled by 100, truncated, then clamped, so 0.374
                // gives 37 and 1.2 gives 100.
                progress.progress = (EpgTime.progressOf(channel?.epg) * 100).toInt().coerceIn(0..100)
                card.setOnLongClickListener(ActionLongClickListener(channel, 0, value))
                // The click does nothing when the item is null or no callback was given.
                card.setOnClickListener { value?.let { onChannelSelected?.invoke(it) } }
            }
        )
    }
}
