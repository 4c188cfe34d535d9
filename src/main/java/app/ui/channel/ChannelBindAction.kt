package app.ui.channel

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.viewModelScope
import app.databinding.ChannelCardBinding
import app.livetv.header.ChannelItem
import app.nav.NavPath
import app.nav.navPathViewModels
import coil.load
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.coroutines.launch

/**
 * Binds a channel of the live TV lists to a card of [ChannelDelegate]: logo, name and playlist
 * name, the catch-up badge when the channel has replay. A click plays the channel, through the
 * live TV view model of the screen the card is in.
 */
class ChannelBindAction(
    private val presenter: ChannelDelegate,
    private val binding: ChannelCardBinding,
) : (ChannelCardBinding, Any?) -> Unit {

    override fun invoke(binding: ChannelCardBinding, item: Any?) {
        val channelItem = item as ChannelItem?
        val channel = channelItem?.channel
        binding.logo.load(channel?.logo)
        binding.title.text = channelItem?.name
        binding.subtitle.text = channelItem?.serverName
        binding.badge.visibility = if (channel?.hasCatchup == true) View.VISIBLE else View.GONE
        binding.progress.visibility = View.GONE
        binding.card.setOnClickListener(
            channelItem?.let { selected ->
                View.OnClickListener { view ->
                    val viewModel by view.findFragment<Fragment>().navPathViewModels<LiveTvViewModel, NavPath.LiveTvPath>()
                    viewModel.viewModelScope.launch { viewModel.selectChannel(selected) }
                }
            }
        )
    }
}
