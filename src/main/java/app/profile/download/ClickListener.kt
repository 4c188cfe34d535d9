/*
 * Routes clicks from several screens through one View.OnClickListener: kind picks a branch, and
 * args is cast to the type that branch expects, so a mismatched non-null pair throws
 * ClassCastException. Branches flip view-model state, navigate with empty options, call a
 * callback, or start a coroutine job on a lifecycle or view-model scope. The live-item branch gets
 * a LiveTvViewModel from a store owner found by the LiveTv route's annotated path. The private
 * helpers reorder createViewModelLazy's producers and expose a group's id as its key.
 */
package app.profile.download

import actions.ActionRow
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.findFragment
import kotlin.Lazy as k0_2
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.NavBackStackEntry as RouteEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import app.media.model.ChannelGroup
import app.media.model.GroupId as GroupKey
import com.solsanor.iptv.scenes.create_profile.fragments.FiltersFragment
import com.solsanor.iptv.scenes.create_profile.fragments.QrCodeFragment
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.scenes.live_tv.fragments.ChannelDetailsDialog
import com.solsanor.iptv.scenes.live_tv.fragments.EpgDetailsFragment
import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragment
import com.solsanor.iptv.scenes.vod_player.VodPlayerFragment
import fr.selleren.domain.entities.Channel
import app.media.model.Item as LiveEntry
import liveitems.OpenItemJob
import livetv.ChannelGroupJob
import app.core.Logger2 as Logger
import app.nav.EmptyNavOptionsBlock
import app.nav.FragmentStoreLookup
import app.nav.NavDestination
import app.nav.NavPath
import app.nav.NavigationKt
import app.nav.ViewModelCreationLazy
import app.nav.ViewModelFactoryLazy
import app.nav.ViewModelStoreLazy
import widgets.ClickDelegate

// Shared click listener: [kind] selects which handler runs on [args].
class ClickListener(val kind: Int, val args: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        // The same empty options block is passed to both navigating branches, kinds 2 and 10.
        val noopOptions = EmptyNavOptionsBlock
        when (kind) {
            0 -> {
                val handler = args as DownloadFragment
                // The toggle flips only while no download is running; for example, false becomes
                // true, and clicks during a download do nothing.
                if (!handler.downloadingState.value) {
                    handler.viewModel.toggleState.value = !handler.viewModel.toggleState.value
                }
            }
            1 -> {
                val handler = args as FiltersFragment
                // Runs on the view lifecycle scope, so the job is cancelled when the fragment's
                // view is destroyed.
                handler.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { ClearFiltersJob(handler)() }
            }
            2 -> {
                val handler = args as QrCodeFragment
                val controller = handler.findNavController()
                NavigationKt.navigate(controller, NavPath.QrCodeTarget, noopOptions)
            }
            3 -> {
                val dialog = args as ChannelDetailsDialog
                // If either the channel or the group is not set yet, the click returns without
                // doing anything.
                val channel = dialog.channelState.value as Channel? ?: return
                val group = dialog.groupState.value as ChannelGroup? ?: return
                val key = group.key
                // Only user-made groups (UUID key) are changed here; groups with any other key type
                // ignore the click.
                if (key is GroupKey.GroupUUID) {
                    dialog.lifecycleScope.launch(Dispatchers.Default) {
                        ChannelGroupJob(dialog, key, channel)()
                    }
                }
            }
            8 -> {
                val handler = args as LiveEntry?
                if (handler != null) {
                    val fragment = view.findFragment<Fragment>()
                    // Reads the route path from the first annotation on NavPath.LiveTv; this
                    // throws if that annotation is missing or is not a NavDestination.
                    val destination = (NavPath.LiveTv::class.annotations.first() as NavDestination).path
                    // The store owner is held in a lazy, so the lookup runs at most once even
                    // though all three producers read it.
                    val storeOwner = lazy(FragmentStoreLookup(fragment, destination))
                    // Reading .value here forces the view model to be created or fetched right
                    // away, before the job starts.
                    val viewModel = viewModelLazy(
                        fragment,
                        LiveTvViewModel::class,
                        ViewModelStoreLazy(storeOwner),
                        ViewModelFactoryLazy(storeOwner),
                        ViewModelCreationLazy(storeOwner)
                    ).value as LiveTvViewModel
                    // Runs on the view model's scope rather than the fragment's, so the job is
                    // tied to the view model's life.
                    viewModel.viewModelScope.launch(Dispatchers.IO) { OpenItemJob(viewModel, handler)() }
                }
            }
            10 -> {
                val handler = args as Channel?
                val controller = view.findNavController()
                // A null Channel passes the nullable cast above but throws here.
                val channel = handler!!
                val channelId = channel.id
                val categoryId = channel.categoryId
                // Navigates using the channel's own id and category id.
                NavigationKt.navigate(controller, NavPath.LiveTv(false, channelId, categoryId, null), noopOptions)
            }
            11 -> {
                val handler = args as ActionRow
                // Only runs the row's callback; any state changes happen inside that callback.
                handler.onAction.invoke()
            }
            12 -> {
                val handler = args as VodPlayerFragment
                // Does nothing while the fragment has no player controller.
                handler.playerController?.onControlClicked()
            }
            else -> {
                // Every kind not listed above (4–7, 9, 13 and up) falls through to here, so args
                // must then be a ClickDelegate.
                ClickDelegate.handleClick(args as ClickDelegate, view)
            }
        }
    }
}

/** Fragment.createViewModelLazy, with its producers in the order this listener passes them. */
private fun <VM : androidx.lifecycle.ViewModel> viewModelLazy(
    fragment: Fragment,
    viewModelClass: kotlin.reflect.KClass<VM>,
    storeProducer: () -> androidx.lifecycle.ViewModelStore,
    factoryProducer: () -> androidx.lifecycle.ViewModelProvider.Factory,
    extrasProducer: () -> androidx.lifecycle.viewmodel.CreationExtras,
): k0_2<VM> = fragment.createViewModelLazy(viewModelClass, storeProducer, extrasProducer, factoryProducer)

/** A group's key: its id. */
private val ChannelGroup.key: GroupKey get() = id
