/*
 * Fills a channel grid item from a ReplayableChannel: its name, its logo loaded through Glide, and
 * a click that opens the channel's catch-up screen.
 */
package app.tv.epg

import catchup.ReplayableChannel

import com.bumptech.glide.Glide

import databinding.ViewholderChannelGridItemBinding

object ChannelItemBinder : (ViewholderChannelGridItemBinding, ReplayableChannel?) -> Unit {
    override fun invoke(binding: ViewholderChannelGridItemBinding, item: ReplayableChannel?) {
        // A null item yields a null channel, so every field is set from null, but the click
        // listener is still installed.
        val channel = item?.channel
        binding.TvChannelName.text = channel?.name
        Glide.with(binding.root).load(channel?.logo).into(binding.IvChannelLogo)
        binding.container.setOnClickListener(ClickHandler(0, channel))
    }
}
