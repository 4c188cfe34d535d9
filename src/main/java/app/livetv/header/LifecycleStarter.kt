/*
 * Binds a live TV header view holder to the live TV view model while the holder is resumed. On
 * each resume it finds the enclosing fragment and resolves the live TV navigation path from an
 * annotation. It then builds a view model lazily from that destination's back stack entry. Three
 * IO coroutines follow: one hands the view model's flows to CollectViewModelFlowCoroutine, one
 * renders the selected channel, and one fills the stream info list.
 */
package app.livetv.header

import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.findFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.runOnMainThread
import app.databinding.LiveTvItemBindingBase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.nav.FragmentStoreLookup
import app.nav.MyNavPath
import app.nav.NavPath
import app.nav.ViewModelCreationLazy
import app.nav.ViewModelFactoryLazy
import app.nav.ViewModelStoreLazy
import app.player.Caption
import app.player.SubtitleOption
import app.player.TrackInfo
import app.reflect.AnnotationLookup
import app.settings.submitList

/**
 * While the holder is resumed, binds the header to the live TV view model that is scoped
 * to the live TV navigation destination.
 */
internal class LifecycleStarter(
    private val binding: LiveTvItemBindingBase,
    private val holder: HeaderViewHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels this block when the holder drops below RESUMED and reruns it
        // on each return, so the lookups repeat and all three collectors stop together.
        holder.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val fragment = binding.root.findFragment<Fragment>()
            val navPath = (AnnotationLookup.find(NavPath.LiveTvPath::class.java) as MyNavPath).path
            // Wrapped in lazy so the entry lookup runs at most once, and only when one of the
            // three view model lazies first needs it.
            val backStackEntry = lazy(FragmentStoreLookup(fragment, navPath))
            // Store, creation extras and factory all come from the same entry, so the view model
            // is scoped to that destination rather than to this fragment.
            val mainViewModel: Lazy<LiveTvViewModel> = fragment.createViewModelLazy(
                LiveTvViewModel::class,
                ViewModelStoreLazy(backStackEntry),
                ViewModelCreationLazy(backStackEntry),
                ViewModelFactoryLazy(backStackEntry),
            )
            launch(Dispatchers.IO, block = CollectViewModelFlowCoroutine(holder, mainViewModel, binding))
            launch(Dispatchers.IO) {
                // collectLatest cancels the previous channel's info work as soon as another
                // channel is selected.
                mainViewModel.value.selectedChannel.collectLatest(CollectChannelInfoCoroutine(binding))
            }
            launch(Dispatchers.IO) {
                // The tracks without the "off" entry, followed by the selected channel's name if there is one;
                // the player reports a track by its label (Caption.of), shown as its text.
                combine(mainViewModel.value.playerState.subtitleTracks, mainViewModel.value.selectedChannel) { tracks, channel ->
                    tracks.filter { it !is SubtitleOption.Off }.map { it as? TrackInfo ?: TrackInfo.Other(Caption.of(it).label) } +
                        listOf(channel?.name?.let { SubtitleOption.Channel(it) }).filterNotNull()
                }.collectLatest { options ->
                    runOnMainThread {
                        // Adapter updates touch views, so the list produced on the IO dispatcher
                        // is submitted on the main thread.
                        holder.streamInfoAdapter.submitList(options, null)
                    }
                }
            }
        }
    }
}
