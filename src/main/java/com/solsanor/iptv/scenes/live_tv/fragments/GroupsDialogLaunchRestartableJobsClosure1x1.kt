/*
 * Turns a confirmed name into a new channel group that holds the dialog's channel. The name comes
 * from the "input_result" saved state of the groups back stack entry, not from the invoked value.
 * After saving, pending requests are cancelled, a message shows and the dialog pops. The live TV
 * list reloads and group details open only when live TV is on the back stack.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import android.os.Bundle
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import di.injection
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.runSuspended
import com.solsanor.iptv.utils.runSuspendedForResult
import com.studio.jplayflix.R
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.ChannelResolver
import app.core.Logger2 as Logger
import app.media.model.ChannelGroup
import app.media.model.GroupId
import app.media.model.groupId
import app.nav.FragmentStoreLookup
import app.nav.NavDestination
import app.nav.NavPath
import app.nav.ViewModelCreationLazy
import app.nav.ViewModelFactoryLazy
import app.nav.ViewModelStoreLazy
import app.nav.navigate
import org.kodein.di.instance
import app.ui.LoadingStateSource
import time.Timestamp
import app.player.PermissionHelper
import java.time.Clock
import java.util.UUID

// Creates a group from the entered name, adds the dialog's channel to it and opens the new group
internal class GroupsDialogLaunchRestartableJobsClosure1x1(private val dialog: GroupsDialog) : suspend (String) -> Unit {
    override suspend fun invoke(value: String) {
        runSuspended {
            val navController = dialog.findNavController()
            // The route string comes from the NavDestination annotation declared on the path
            // class.
            val path = NavPath.GroupsPath::class.annotations.first() as NavDestination
            val path2 = navController.getBackStackEntry(path.path)
            // Without a stored name nothing is created and the dialog stays open.
            val value2: String = path2.savedStateHandle.get<String>("input_result") ?: return@runSuspended
            val group: ChannelGroup = runSuspendedForResult {
                val resolver: ChannelResolver = dialog.channelResolver
                // Each new group gets a random UUID string as its id.
                val uuid: GroupId.GroupUUID = GroupId.GroupUUID(UUID.randomUUID().toString())
                // save must return a non-null group, or the !! throws before any channel is added.
                val saved: ChannelGroup = resolver.save(
                    ChannelGroup(
                        uuid,
                        value2,
                        Timestamp(Clock.systemUTC().instant()),
                        false,
                    )
                )!!
                val id = saved.groupId as GroupId.GroupUUID
                val bundle: Bundle = dialog.requireArguments()
                // The channel id comes from the dialog's "channelId" argument.
                val value3: Channel = resolver.getChannelById(NavPath.GroupsPath(bundle.getLong("channelId")).channelId, false)
                resolver.addToGroup(id.value, value3)
                saved
            }
            val stateUtils: LoadingStateSource by injection.di.instance()
            // tryEmit sends the current UTC time without suspending.
            stateUtils.cancelRequests.tryEmit(Timestamp(Clock.systemUTC().instant()))
            // The live TV screen only needs a refresh when it is on the back stack
            val flag: Boolean = try {
                val entry =
                    dialog.findNavController().getBackStackEntry((NavPath.LiveTvPath::class.annotations.first() as NavDestination).path)
                entry != null
            } catch (e2: Throwable) {
                Logger.error(message = "A try catch failed ", throwable = e2)
                false
            }
            if (flag) {
                val path3 = NavPath.LiveTvPath::class.annotations.first() as NavDestination
                // Store, factory and extras all come from one lazy lookup of the live TV route,
                // not from the dialog.
                val store = lazy(FragmentStoreLookup(dialog, path3.path))
                val vm: LiveTvViewModel = dialog.createViewModelLazy(
                    LiveTvViewModel::class,
                    ViewModelStoreLazy(store),
                    factoryProducer = ViewModelFactoryLazy(store),
                    extrasProducer = ViewModelCreationLazy(store),
                ).value
                vm.loadChannels()
            }
            PermissionHelper.showMessage(dialog) { dialog.getString(R.string.channel_added_to_group) }
            // Popping first removes the dialog before any details screen is pushed.
            navController.popBackStack()
            if (flag) {
                // Without live TV on the back stack the dialog just closes and no details screen
                // opens.
                val path4 = GroupDetailsFragment.Type.Group
                navController.navigate(
                    NavPath.GroupDetailsPath(group.groupId.asString(), path4),
                    { },
                )
            }
        }
    }
}
