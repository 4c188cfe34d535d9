package app.listeners

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.findFragment
import androidx.lifecycle.viewModelScope
import app.livetv.header.ChannelItem
import app.livetv.selectSourceBlock
import app.nav.FragmentStoreLookup
import app.nav.NavDestination
import app.nav.NavPath
import app.nav.ViewModelCreationLazy
import app.nav.ViewModelFactoryLazy
import app.nav.ViewModelStoreLazy
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.coroutines.launch

/**
 * A click on one of the other sources of the playing channel (the top frame's "Other sources"
 * list, [kind] 8, the only kind the project creates): the live TV screen's view model plays
 * [item] instead. Without a channel the click does nothing.
 */
class ChannelClickListener(
    private val kind: Int,
    private val item: ChannelItem?,
) : View.OnClickListener {

    override fun onClick(v: View) {
        val item = item ?: return
        val fragment = v.findFragment<Fragment>()
        // The view model is the one the live TV route's back stack entry keeps.
        val path = (NavPath.LiveTvPath::class.annotations.first() as NavDestination).path
        val entry = lazy(FragmentStoreLookup(fragment, path))
        val viewModel = fragment.createViewModelLazy(
            LiveTvViewModel::class,
            ViewModelStoreLazy(entry),
            ViewModelCreationLazy(entry),
            ViewModelFactoryLazy(entry),
        ).value
        viewModel.viewModelScope.launch(block = selectSourceBlock(viewModel, item))
    }
}
