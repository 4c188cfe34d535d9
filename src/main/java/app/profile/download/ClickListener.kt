package app.profile.download

import actions.ActionRow
import android.view.View
import androidx.activity.s_2
import androidx.fragment.app.e0_2
import androidx.lifecycle.k0_2
import androidx.recyclerview.widget.RecyclerView
import annotations.AnnotationReader
import app.media.model.ChannelGroup
import channels.GroupKey
import com.solsanor.iptv.scenes.create_profile.fragments.FiltersFragment
import com.solsanor.iptv.scenes.create_profile.fragments.QrCodeFragment
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.scenes.live_tv.fragments.ChannelDetailsDialog
import com.solsanor.iptv.scenes.live_tv.fragments.EpgDetailsFragment
import com.solsanor.iptv.scenes.live_tv.fragments.`EpgDetailsFragment$replay$1`
import com.solsanor.iptv.scenes.live_tv.fragments.`EpgDetailsFragment$replay$2`
import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragment
import com.solsanor.iptv.scenes.live_tv.navigation.horizontal.HorizontalNavigationHolder
import com.solsanor.iptv.scenes.live_tv.navigation.horizontal.NavigationAction
import com.solsanor.iptv.scenes.settings.SettingsEntries
import com.solsanor.iptv.scenes.vod_player.VodPlayerFragment
import com.google.android.gms.internal.measurement.i2_2
import databinding.HorizontalNavigationBinding
import dispatch.AppDispatchers
import fr.selleren.domain.entities.Channel
import jobs.JobStarter
import liveentries.LiveEntry
import liveitems.OpenItemJob
import livetv.ChannelGroupJob
import livetv.LiveTvPanelFragment
import app.core.Logger2 as Logger
import navhost.NavControllerLookup
import app.nav.EmptyNavOptionsBlock
import app.nav.FragmentStoreLookup
import app.nav.NavDestination
import app.nav.NavPath
import app.nav.NavigationKt
import app.nav.ViewModelCreationLazy
import app.nav.ViewModelFactoryLazy
import app.nav.ViewModelStoreLazy
import routing.RouteEntry
import util.ArrayUtils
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
                JobStarter.startJob(s_2.T(handler.p0()), AppDispatchers.io, null, ClearFiltersJob(handler, null), 2)
            }
            2 -> {
                val handler = args as QrCodeFragment
                val controller = NavControllerLookup.fromFragment(handler)
                NavigationKt.navigate(controller, NavPath.QrCodeTarget, noopOptions)
            }
            3 -> {
                val dialog = args as ChannelDetailsDialog
                // A click before both channel and group are loaded does nothing.
                val channel = dialog.channelState.value as Channel? ?: return
                val group = dialog.groupState.value as ChannelGroup? ?: return
                val key = group.key
                // Only groups with a local key are changed here; groups with any other key type
                // ignore the click.
                if (key is GroupKey.Local) {
                    JobStarter.startJob(
                        s_2.T(dialog), AppDispatchers.compute, null,
                        ChannelGroupJob(dialog, key, channel, null), 2
                    )
                }
            }
            4 -> {
                val handler = args as EpgDetailsFragment
                // Fails fast when there is no current back-stack entry or its saved state lacks
                // "channel_id"; the stored value is read as a Number and widened to Long.
                val currentEntry = NavControllerLookup.fromFragment(handler).currentEntry()!!
                val currentChannelId = (currentEntry.savedState().get("channel_id")!! as Number).toLong()
                val controller = NavControllerLookup.fromFragment(handler)
                // Looks up the live TV entry on the back stack; a failed lookup counts as absent.
                val liveTvEntry: RouteEntry? = try {
                    val path = (ArrayUtils.firstOf(NavPath.LiveTv::class.annotations) as NavDestination).path()
                    controller.entryFor(path)
                } catch (t: Throwable) {
                    try {
                        Logger.Writer.log(Logger.writer, null, "A try catch failed ", t, 1)
                    } catch (t2: Throwable) {
                        Logger.Writer.log(Logger.writer, null, "A try catch failed ", t2, 1)
                    }
                    null
                }
                // With no live TV entry on the back stack the replay job is started from this
                // fragment alone, without the live TV view model.
                if (liveTvEntry == null) {
                    JobStarter.startJob(
                        s_2.T(handler), AppDispatchers.io, null,
                        `EpgDetailsFragment$replay$1`(currentChannelId, handler, null), 2
                    )
                } else {
                    val destination = (AnnotationReader.read(NavPath.LiveTv::class.java) as NavDestination).path()
                    // The view model is scoped to the live TV destination's entry, not to this
                    // fragment, so the replay job talks to the same LiveTvViewModel the live TV
                    // screen uses.
                    val storeOwner = lazy(FragmentStoreLookup(handler, destination))
                    val vmLazy: k0_2<LiveTvViewModel> = s_2.E(
                        handler, LiveTvViewModel::class,
                        ViewModelStoreLazy(storeOwner),
                        ViewModelFactoryLazy(storeOwner),
                        ViewModelCreationLazy(storeOwner)
                    )
                    val savedChannel = handler.channel
                    // Without a channel held by the fragment the replay is skipped entirely; the
                    // channel id from the saved state alone does not start it.
                    if (savedChannel != null) {
                        JobStarter.startJob(
                            s_2.T(handler), AppDispatchers.io, null,
                            `EpgDetailsFragment$replay$2`(currentChannelId, savedChannel, vmLazy, handler, null), 2
                        )
                    }
                }
            }
            5 -> {
                val handler = args as GroupDetailsFragment
                // Navigates only once the group has loaded; a missing or non-group value makes the
                // click a no-op.
                val group = handler.groupState.value as? ChannelGroup ?: return
                val controller = NavControllerLookup.fromFragment(handler)
                // The group key travels in the route as its string form.
                NavigationKt.navigate(controller, NavPath.Group(group.key.asString()), noopOptions)
            }
            6 -> {
                val handler = args as LiveTvPanelFragment
                val controller = NavControllerLookup.fromFragment(handler)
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
                    val fragment = e0_2.C((binding as HorizontalNavigationBinding).root)
                    val destination = (AnnotationReader.read(NavPath.LiveTv::class.java) as NavDestination).path()
                    val storeOwner = lazy(FragmentStoreLookup(fragment, destination))
                    val vmLazy: k0_2<LiveTvViewModel> = s_2.E(
                        fragment,
                        LiveTvViewModel::class,
                        ViewModelStoreLazy(storeOwner),
                        ViewModelFactoryLazy(storeOwner),
                        ViewModelCreationLazy(storeOwner)
                    )
                    // The job runs in the view model's scope so it outlives this view if the view
                    // is torn down first.
                    JobStarter.startJob(
                        i2_2.C(vmLazy.value), AppDispatchers.io, null,
                        HorizontalNavigationHolder.OpenActionJob(selectedActionState, vmLazy, null), 2
                    )
                } else if (selectedActionState == NavigationAction.Settings) {
                    val controller = NavControllerLookup.fromView((binding as HorizontalNavigationBinding).root)
                    NavigationKt.navigate(controller, NavPath.NavDestinationSettings, noopOptions)
                } else if (selectedActionState == NavigationAction.Search) {
                    val controller = NavControllerLookup.fromView((binding as HorizontalNavigationBinding).root)
                    NavigationKt.navigate(controller, NavPath.NavDestinationSearch, noopOptions)
                }
            }
            8 -> {
                val handler = args as LiveEntry?
                if (handler != null) {
                    // The fragment is found from the clicked view itself, so the view has to be
                    // inside a fragment when clicked.
                    val fragment = e0_2.C(view)
                    val destination = (AnnotationReader.read(NavPath.LiveTv::class.java) as NavDestination).path()
                    val storeOwner = lazy(FragmentStoreLookup(fragment, destination))
                    val viewModel = s_2.E(
                        fragment,
                        LiveTvViewModel::class,
                        ViewModelStoreLazy(storeOwner),
                        ViewModelFactoryLazy(storeOwner),
                        ViewModelCreationLazy(storeOwner)
                    ).value as LiveTvViewModel
                    JobStarter.startJob(i2_2.C(viewModel), AppDispatchers.io, null, OpenItemJob(viewModel, handler, null), 2)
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
                val controller = NavControllerLookup.fromView(view)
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
            13 -> {
                com.google.android.exoplayer2.ui.d.a(args as com.google.android.exoplayer2.ui.d)
            }
            14 -> {
                val handler = args as com.google.android.exoplayer2.ui.d.f_2
                var adapterPosition = RecyclerView.NO_POSITION
                if (handler.T != null) {
                    val rv = handler.S
                    val adapter = rv?.adapter
                    if (adapter != null) {
                        // The reported position is used only while the holder is still bound to
                        // the adapter the RecyclerView currently holds; otherwise it stays
                        // NO_POSITION and the click closes the popup.
                        val pos = handler.S.H(handler)
                        if (pos != RecyclerView.NO_POSITION
                            && handler.T === adapter
                        ) {
                            adapterPosition = pos
                        }
                    }
                }
                val playbackSpeedView = handler.`this$0`.d0
                val controller = handler.`this$0`
                // Position 0 and 1 pick the two option lists on the controller; any other
                // position, including NO_POSITION, dismisses the popup without applying a choice.
                when (adapterPosition) {
                    0 -> {
                        controller.f(controller.H, playbackSpeedView)
                    }
                    1 -> {
                        controller.f(controller.J, playbackSpeedView)
                    }
                    else -> {
                        controller.L.dismiss()
                    }
                }
            }
            else -> {
                // Any unlisted kind expects args to be a ClickDelegate and passes the clicked view
                // along.
                ClickDelegate.handleClick(args as ClickDelegate, view)
            }
        }
    }
}
