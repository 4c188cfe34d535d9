/*
 * Fills the header from a selected channel on the main thread: Glide loads the channel logo,
 * dateView gets the channel name and titleView the item name, and a null selection leaves both
 * texts empty.
 */
package app.livetv.header

import app.databinding.LiveTvItemBindingBase
import com.bumptech.glide.Glide
import com.solsanor.iptv.utils.runOnMain

class CollectChannelInfoCoroutine(
    private val binding: LiveTvItemBindingBase
) : suspend (SelectedChannel?) -> Unit {
    override suspend fun invoke(selectedChannel: SelectedChannel?) {
        runOnMain {
            with(Glide.with(binding.logoView.context.applicationContext)) {
                load(selectedChannel?.channel?.logo).into(binding.logoView)
                binding.dateView.text = selectedChannel?.channel?.name
                binding.titleView.text = selectedChannel?.item?.name
            }
        }
    }
}
