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
import com.solsanor.iptv.scenes.live_tv.fragments.replayEpgLoader
import com.solsanor.iptv.scenes.live_tv.fragments.replayProgramsLoader
import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragment
import com.solsanor.iptv.scenes.live_tv.navigation.horizontal.HorizontalNavigationHolder
import com.solsanor.iptv.scenes.live_tv.navigation.horizontal.NavigationAction
import com.solsanor.iptv.scenes.settings.SettingsEntries
import com.solsanor.iptv.scenes.vod_player.VodPlayerFragment
import databinding.HorizontalNavigationBinding
import fr.selleren.domain.entities.Channel
import app.media.model.Item as LiveEntry
import liveitems.OpenItemJob
import livetv.ChannelGroupJob
import livetv.LiveTvPanelFragment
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
        val noopOptions = EmptyNavOptionsBlock
        when (kind) {
            0 -> {
                val handler = args as DownloadFragment
                // The toggle is ignored while a download is in progress, so the state cannot flip
                // mid-download.
                if (!handler.downloadingState.value) {
                    handler.viewModel.toggleState.value = !handler.viewModel.toggleState.value
                }
            }
            1 -> {
                val handler = args as FiltersFragment
                handler.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) { ClearFiltersJob(handler)() }
            }
            2 -> {
                val handler = args as QrCodeFragment
                val controller = handler.findNavController()
                NavigationKt.navigate(controller, NavPath.QrCodeTarget, noopOptions)
            }
            3 -> {
                val dialog = args as ChannelDetailsDialog
                // A click before both channel and group are loaded does nothing.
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
            4 -> {
                val handler = args as EpgDetailsFragment
                // Fails fast when there is no current back-stack entry or its saved state lacks
                // "channel_id"; the stored value is read as a Number and widened to Long.
                val currentEntry = handler.findNavController().currentBackStackEntry!!
                val currentChannelId = (currentEntry.savedStateHandle.get<Any>("channel_id")!! as Number).toLong()
                val controller = handler.findNavController()
                // Looks up the live TV entry on the back stack; a failed lookup counts as absent.
                val liveTvEntry: RouteEntry? = try {
                    val path = (NavPath.LiveTv::class.annotations.first() as NavDestination).path
                    controller.getBackStackEntry(path)
                } catch (t: Throwable) {
                    try {
                        Logger.error(message = "A try catch failed ", throwable = t)
                    } catch (t2: Throwable) {
                        Logger.error(message = "A try catch failed ", throwable = t2)
                    }
                    null
                }
                // With no live TV entry on the back stack the replay job is started from this
                // fragment alone, without the live TV view model.
                if (liveTvEntry == null) {
                    handler.lifecycleScope.launch(Dispatchers.IO) {
                        replayEpgLoader(currentChannelId, handler)
                    }
                } else {
                    val destination = (NavPath.LiveTv::class.annotations.first() as NavDestination).path
                    // The view model is scoped to the live TV destination's entry, not to this
                    // fragment, so the replay job talks to the same LiveTvViewModel the live TV
                    // screen uses.
                    val storeOwner = lazy(FragmentStoreLookup(handler, destination))
                    val vmLazy: k0_2<LiveTvViewModel> = viewModelLazy(
                        handler, LiveTvViewModel::class,
                        ViewModelStoreLazy(storeOwner),
                        ViewModelFactoryLazy(storeOwner),
                        ViewModelCreationLazy(storeOwner)
                    )
                    val savedChannel = handler.channel
                    // Without a channel held by the fragment the replay is skipped entirely; the
                    // channel id from the saved state alone does not start it.
                    if (savedChannel != null) {
                        handler.lifecycleScope.launch(Dispatchers.IO) {
                            replayProgramsLoader(currentChannelId, savedChannel, vmLazy, handler)
                        }
                    }
                }
            }
            5 -> {
                val handler = args as GroupDetailsFragment
                // Navigates only once the group has loaded; a missing or non-group value makes the
                // click a no-op.
                val group = handler.groupState.value as? ChannelGroup ?: return
                val controller = handler.findNavController()
                // The group key travels in the route as its string form.
                NavigationKt.navigate(controller, NavPath.MultipleChannelSelection(group.key.asString()), noopOptions)
            }
            6 -> {
                val handler = args as LiveTvPanelFragment
                val controller = handler.findNavController()
                NavigationKt.navigate(controller, NavPath.LiveTvPanelTarget, noopOptions)
            }
            7 -> {
                val holder = args as HorizontalNavigationHolder
                // No selected action means nothing to do.
                val selectedActionState = holder.selectedActionState.value
                    as NavigationAction? ?: return

                val binding = holder.target
                if (selectedActionState is NavigationAction.Select) {
                    // The hosting fragment is resolved from the binding's root view, which must
                    // already be attached to a fragment.
                    val fragment = (binding as HorizontalNavigationBinding).root.findFragment<Fragment>()
                    val destination = (NavPath.LiveTv::class.annotations.first() as NavDestination).path
                    val storeOwner = lazy(FragmentStoreLookup(fragment, destination))
                    val vmLazy: k0_2<LiveTvViewModel> = viewModelLazy(
                        fragment,
                        LiveTvViewModel::class,
                        ViewModelStoreLazy(storeOwner),
                        ViewModelFactoryLazy(storeOwner),
                        ViewModelCreationLazy(storeOwner)
                    )
                    // The job runs in the view model's scope so it outlives this view if the view
                    // is torn down first.
                    vmLazy.value.viewModelScope.launch(Dispatchers.IO) {
                        HorizontalNavigationHolder.OpenActionJob(selectedActionState, vmLazy)()
                    }
                } else if (selectedActionState == NavigationAction.Settings) {
                    val controller = (binding as HorizontalNavigationBinding).root.findNavController()
                    NavigationKt.navigate(controller, NavPath.NavDestinationSettings, noopOptions)
                } else if (selectedActionState == NavigationAction.Search) {
                    val controller = (binding as HorizontalNavigationBinding).root.findNavController()
                    NavigationKt.navigate(controller, NavPath.NavDestinationSearch, noopOptions)
                }
            }
            8 -> {
                val handler = args as LiveEntry?
                if (handler != null) {
                    // The fragment is found from the clicked view itself, so the view has to be
                    // inside a fragment when clicked.
                    val fragment = view.findFragment<Fragment>()
                    val destination = (NavPath.LiveTv::class.annotations.first() as NavDestination).path
                    val storeOwner = lazy(FragmentStoreLookup(fragment, destination))
                    val viewModel = viewModelLazy(
                        fragment,
                        LiveTvViewModel::class,
                        ViewModelStoreLazy(storeOwner),
                        ViewModelFactoryLazy(storeOwner),
                        ViewModelCreationLazy(storeOwner)
                    ).value as LiveTvViewModel
                    viewModel.viewModelScope.launch(Dispatchers.IO) { OpenItemJob(viewModel, handler)() }
                }
            }
            9 -> {
                val action = args as SettingsEntries.Entry?
                if (action != null) {
                    action.onClick?.invoke()
                }
            }
            10 -> {
                val handler = args as Channel?
                val controller = view.findNavController()
                // A null channel throws here, after the controller lookup has already run.
                val channel = handler!!
                val channelId = channel.id
                val categoryId = channel.categoryId
                // Opens live TV with the channel and its category preselected.
                NavigationKt.navigate(controller, NavPath.LiveTv(false, channelId, categoryId, null), noopOptions)
            }
            11 -> {
                val handler = args as ActionRow
                handler.onAction.invoke()
            }
            12 -> {
                val handler = args as VodPlayerFragment
                // A fragment with no player controller ignores the click.
                handler.playerController?.onControlClicked()
            }
            else -> {
                // Any unlisted kind expects args to be a ClickDelegate and passes the clicked view
                // along.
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
