package app.livetv.nav

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import app.livetv.header.ChannelItem
import app.nav.NavPath
import app.nav.navPathViewModels
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.coroutines.launch

/**
 * A click on a channel card of the live TV lists ([kind] 1): the live TV screen's view model (kept
 * by the live TV back stack entry) selects the card's channel, which plays it. A card without a
 * channel ignores the click.
 */
class ChannelCardClickListener(private val item: ChannelItem?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val channel = item ?: return
        val fragment = FragmentManager.findFragment<Fragment>(view)
        val viewModel by fragment.navPathViewModels<LiveTvViewModel, NavPath.LiveTvPath>()
        fragment.lifecycleScope.launch { viewModel.selectChannel(channel) }
    }
}
