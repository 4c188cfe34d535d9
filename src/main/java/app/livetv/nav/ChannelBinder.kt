/*
 * Fills a channel card from a possibly null channel item: loads the programme visual and logo with
 * Glide, sets the texts, catch-up badge and programme progress, and attaches click, long-click and
 * focus listeners.
 */
package app.livetv.nav

import androidx.core.view.isVisible
import app.databinding.ChannelCardBinding
import app.epg.EpgTime
import app.livetv.header.ChannelItem
import app.livetv.nav.ChannelCardClickListener as ItemClickListener
import app.cards.ItemLongClickListener
import app.media.model.ChannelGroup
import com.bumptech.glide.Glide

object ChannelBinder : (ChannelCardBinding, ChannelItem?) -> Unit {
    override fun invoke(binding: ChannelCardBinding, item: ChannelItem?) {
        val channel = item?.channel
        binding.run {
            image.let {
                Glide.with(root).load(channel?.epg?.visual).into(it)
            }
            logo.let {
                Glide.with(root).load(channel?.logo).into(it)
            }
            // Shown only for a non-null channel whose hasCatchup is true; a null channel counts as
            // false.
            replayLogo.isVisible = channel?.hasCatchup == true
            profileName.also {
                it.isVisible = item?.group is ChannelGroup
                it.background?.alpha = 127
            }.let {
                it.text = item?.name
            }
            subtitle.text = channel?.name
            title.text = channel?.epg?.name
            // The progress fraction becomes a truncated, clamped percentage, so 0.456 shows 45 and
            // anything above 1 shows 100.
            progress.progress = (EpgTime.progressOf(channel?.epg) * 100).toInt().coerceIn(0..100)
            card.setOnClickListener(ItemClickListener(item, 1))
            card.setOnLongClickListener(ItemLongClickListener(2, item?.channel))
            card.onFocusChangeListener = FocusListener(0, this)
        }
    }

}
