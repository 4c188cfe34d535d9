/*
 * Lets the user add one channel, named by the "channelId" argument, to a channel group picked from
 * a leanback grid, or go to a name input for a new group. onCreate loads the channel and all
 * groups into two state flows. launchRestartableJobs collects groupsState and an InputResultFlow
 * through separate collector objects. A group click adds the channel, reloads the live TV groups
 * if that screen is on the back stack, shows a toast and closes the dialog. Unless the add fails,
 * each click ends by emitting the current time to a refresh trigger.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import android.os.Bundle
import androidx.activity.ComponentDialog
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.BindingDialogFragment
import com.solsanor.iptv.utils.safeCall
import com.solsanor.iptv.utils.suspendFlow
import com.studio.jplayflix.R
import com.solsanor.iptv.databinding.FragmentGroupsBinding
import di.inject
import app.media.model.ChannelGroup as ChannelSet
import app.media.model.ChannelSetIdentifier
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.ChannelResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import app.core.Logger2 as Logger
import app.nav.EmptyNavOptionsBlock as DefaultNavOptions
import app.nav.MyNavPath
import app.nav.NavPath
import app.nav.navigate as navigateTo
import presenters.GroupPresenter
import app.ui.LoadingStateSource as StateUtils
import com.solsanor.iptv.utils.showToast

class GroupsDialog :
    BindingDialogFragment<FragmentGroupsBinding>(FragmentGroupsBinding::inflate) {

    internal val resolver: ChannelResolver by inject()

    /** The same resolver, under the name the dialog's jobs read. */
    internal val channelResolver: ChannelResolver get() = resolver

    /**
     * Null until onCreate's load finishes.
     */
    val channelState: MutableStateFlow<Channel?> = MutableStateFlow(null)
    /**
     * Starts empty, so the first value the groups collector sees is an empty list, before the
     * loaded groups.
     */
    val groupsState: MutableStateFlow<List<ChannelSet>> = MutableStateFlow(emptyList())

    /**
     * This one adapter backs the grid through the ItemBridgeAdapter in onBindingCreated. Its click
     * handler runs on the main dispatcher in the fragment's lifecycle scope.
     */
    val adapter = ArrayObjectAdapter(GroupPresenter { group ->
        lifecycleScope.launch(Dispatchers.Main) {
            if (group == null) {
                // No existing group picked: ask for the name of a new one
                findNavController().navigateTo(
                    NavPath.InputPath(R.string.choose_group_name),
                    DefaultNavOptions
                )
            } else {
                // The cast throws for any identifier kind other than GroupUUID.
                val groupId = group.id as ChannelSetIdentifier.GroupUUID
                // A failed lookup or add is caught here and leaves the dialog open without the toast.
                var added = false
                safeCall {
                    // Reads the channel again rather than using channelState, so the add works
                    // even if onCreate's load has not finished.
                    val channel = resolver.getChannel(
                        NavPath.ChannelGroups(requireArguments().getLong("channelId")).channelId,
                        false
                    )
                    resolver.addToGroup(groupId.uuid, channel)
                    added = true
                }
                if (!added) return@launch
                val liveTvEntry = try {
                    val navController = findNavController()
                    try {
                        // The live TV route comes from the MyNavPath annotation on NavPath.LiveTv.
                        // getBackStackEntry throws when that route is not on the back stack, and
                        // this catch turns that into null.
                        val navPath = NavPath.LiveTv::class.annotations.firstOrNull() as MyNavPath
                        navController.getBackStackEntry(navPath.path)
                    } catch (e: Throwable) {
                        Logger.error(message = "A try catch failed ", throwable = e)
                        null
                    }
                } catch (e: Throwable) {
                    Logger.error(message = "A try catch failed ", throwable = e)
                    null
                }
                // Only reload the live TV groups when that screen is in the back stack
                if (liveTvEntry != null) {
                    val route = (NavPath.LiveTv::class.java.annotations.firstOrNull() as MyNavPath).path
                    // Scoped to the live TV back stack entry, so this is the same view model
                    // instance that screen holds.
                    val liveTvViewModel: LiveTvViewModel by navGraphViewModels(route)
                    liveTvViewModel.refreshGroups()
                }
                showToast { getString(R.string.channel_added_to_group) }
                // Closes this dialog only after a successful add.
                findNavController().popBackStack()
            }
            val stateUtils: StateUtils by inject()
            // Each emission is a new instant, so repeated clicks never send an equal value.
            stateUtils.refreshTrigger.tryEmit(Clock.System.now())
        }
    })

    override fun FragmentGroupsBinding.onBindingCreated(dialog: ComponentDialog) {
        gridView.apply {
            setItemSpacing(16.dp)
            adapter = ItemBridgeAdapter(this@GroupsDialog.adapter)
            // With no-edge alignment and both offsets at 50, the focused item stays centred in the
            // grid.
            windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
            itemAlignmentOffsetPercent = 50f
            windowAlignmentOffsetPercent = 50f
        }
    }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            // collectLatest cancels the handling of an earlier value when a newer one arrives.
            suspendFlow(InputResultFlow(this@GroupsDialog))
                .collectLatest(GroupsDialogLaunchRestartableJobsClosure1x1(this@GroupsDialog))
        }

        scope.launch(Dispatchers.IO) {
            groupsState.collectLatest(GroupListCollector(this@GroupsDialog))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch(Dispatchers.IO) {
            // getLong gives 0 if the argument is missing, and requireArguments throws if there are
            // no arguments at all.
            channelState.value = resolver.getChannel(
                NavPath.ChannelGroups(requireArguments().getLong("channelId")).channelId,
                false
            )
            // Loaded after the channel, so a failing channel lookup leaves groupsState empty.
            groupsState.value = resolver.getGroups()
        }
    }
}
