/*
 * Routes a view click to one of several actions chosen by the integer type, casting data to
 * whatever that action needs: a channel, fragment, dialog, settings item, group, VOD item or
 * player control view. Most branches navigate through a NavController with route objects and empty
 * nav options. Others toggle view-model state, start coroutines on a fragment or back-stack scope,
 * or change player settings. The multi-choice branch hands over its input and waits for its result
 * through the current back-stack entry's saved state, keyed by a fresh UUID. A data value of the
 * wrong class makes the cast throw.
 */
package app.tv.epg

import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController

import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragment
import androidx.fragment.app.DialogFragment as OptionsDialog
import com.solsanor.iptv.scenes.live_tv.navigation.vertical.VerticalNavFragment
import com.solsanor.iptv.scenes.settings.SettingsItem
import com.solsanor.iptv.scenes.tabs.fragments.AuthFragment
import com.solsanor.iptv.scenes.tabs.fragments.GoogleDialog
import com.solsanor.iptv.scenes.vod_player.VodPlayerFragment
import com.solsanor.iptv.utils.toStreamVOD
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

import fr.selleren.domain.entities.Channel

import app.media.model.Category as CategoryItem
import app.media.model.Item as GroupItem
import app.media.model.ChannelGroup as NamedGroupItem
import app.media.model.groupId
import com.solsanor.iptv.scenes.live_tv.fragments.DeleteActionRunner
import app.media.model.SeriesItem as VodItem

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import app.nav.EmptyNavOptionsBlock as MultiChoiceNavOptions

import app.nav.EmptyNavOptionsBlock as DefaultNavOptions
import app.nav.NavPath as Route
import routes.navigateTo

import app.presenters.SearchFragment

import app.profile.download.DownloadFragment

/**
 * Clicks merged into one listener; [type] picks the action and what [data] is. (A playlist-link
 * check that was merged in too is left out: its screen, an M3U link form, is not in this program,
 * and nothing creates that type.)
 */
class ClickHandler(
    val type: Int,
    val data: Any?
) : View.OnClickListener {
    override fun onClick(view: View) {

        // DefaultNavOptions and MultiChoiceNavOptions both alias EmptyNavOptionsBlock, so every
        // navigation here uses the same options.
        val opts = DefaultNavOptions

        when (type) {

            // Installed by ChannelItemBinder; data must be a non-null Channel, because its id is
            // read through !!.
            0 -> {
                val channel = data as Channel?
                val nav = view.findNavController()

                val args = Route.CatchupPath(channel!!.id)
                nav.navigateTo(args, opts)
            }

            1 -> {
                val fragment = data as DownloadFragment

                // Toggles the option only when downloadingState holds false; when it holds true or
                // null, the click changes nothing.
                if (fragment.downloadingState.value == false) {
                    fragment.viewModel.optionEnabled.value =
                        !fragment.viewModel.optionEnabled.value
                }
            }

            3 -> {
                val fragment = data as GroupDetailsFragment

                if (fragment.selectionMode.value == false) {
                    // launches the deletion on the fragment's scope
                    fragment.delete()
                }
            }

            4 -> {
                val dialog = data as OptionsDialog
                dialog.dismiss()
            }

            5 -> {
                val groupItem = data as GroupItem?
                val fragment = view.findFragment<Fragment>()
                // Inside VerticalNavFragment the click only switches the visible column to
                // Channels; anywhere else it opens the group details screen.
                if (fragment is VerticalNavFragment) {
                    fragment.categoryState.value = VerticalNavFragment.NavColumn.Channels
                } else {
                    // The id and the screen type follow the item's class. A CategoryItem gives
                    // id.toString() and Type.Category, and a NamedGroupItem gives
                    // groupId.asString() and Type.Group. Any other value, null included, gives an
                    // empty id with Type.Category.
                    view.findNavController().navigateTo(
                        Route.GroupDetailsPath(
                            when (groupItem) {
                                is CategoryItem -> groupItem.id.toString()
                                is NamedGroupItem -> groupItem.groupId.asString()
                                else -> ""
                            },
                            when (groupItem) {
                                is CategoryItem -> GroupDetailsFragment.Type.Category
                                is NamedGroupItem -> GroupDetailsFragment.Type.Group
                                else -> GroupDetailsFragment.Type.Category
                            }
                        ),
                        opts
                    )
                }
            }

            6 -> {
                val fragment = data as SearchFragment
                fragment.findNavController().navigateTo(Route.SearchSettingsPath, opts)
            }

            7 -> {
                @Suppress("UNCHECKED_CAST")
                val item = data as SettingsItem.MultiChoice<Any?>?
                val nav = view.findNavController()

                // With no current back-stack entry the click does nothing.
                val backStackEntry = nav.currentBackStackEntry ?: return

                // Each click gets a fresh id, so the data and result keys of separate requests
                // never overwrite each other.
                val requestId = UUID.randomUUID()

                // data must be a non-null MultiChoice; its title, value, values and formatter are
                // copied into a MultiChoiceData stored under this request's key.
                backStackEntry.savedStateHandle["multi_choice_data_for_$requestId"] =
                    SettingsItem.MultiChoiceData(
                        item!!.title,
                        item.value,
                        item.values,
                        item.formatter
                    )

                val resultKey = "result_for_$requestId"

                // The collector lives as long as the back-stack entry's lifecycle scope.
                // filterNotNull skips the initial null, so the block runs once something is
                // written under result_for_<id>. Only a multichoice.settings.Success updates the
                // item, and it does so with its value.
                backStackEntry.lifecycleScope.launch {
                    backStackEntry
                        .savedStateHandle
                        .getStateFlow<Any?>(resultKey, null)
                        .filterNotNull()
                        .collectLatest { idx ->
                            if (idx is multichoice.settings.Success<*>) item.update(idx.value)
                            // Removes the result whatever its kind, so it does not stay in the
                            // entry's saved state.
                            backStackEntry.savedStateHandle.remove<Int?>(resultKey)
                        }
                }

                // Launched after the collector is set up; the route carries the same UUID in its
                // request_id query argument.
                nav.navigate(
                    "/multi_choice?request_id={request_id}".replace("{request_id}", requestId.toString()),
                    MultiChoiceNavOptions
                )
            }

            8 -> {
                val setting = data as SettingsItem.Switch?

                if (setting != null) {
                    // Passes the switch's current value to its update; a null setting is ignored.
                    setting.update(setting.value)
                }
            }

            // data must be a non-null VodItem; its id and toStreamVOD() together form the details
            // route.
            9 -> {
                val vod = data as VodItem?

                view.findNavController()
                    .navigateTo(Route.VodDetailsPath(vod!!.id, vod.toStreamVOD()), opts)
            }

            10 -> {
                val fragment = data as AuthFragment

                // When Google Play services does not report SUCCESS, GoogleDialog is shown on the
                // parent fragment manager under the tag GoogleDialog, and no sign-in starts.
                if (GoogleApiAvailability.getInstance()
                        .isGooglePlayServicesAvailable(view.context) != ConnectionResult.SUCCESS
                ) {
                    GoogleDialog().show(fragment.parentFragmentManager, "GoogleDialog")
                } else {
                    // Scoped to the fragment's view lifecycle, so the sign-in coroutine is
                    // cancelled when that view is destroyed.
                    fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
                        fragment.signInWithGoogle()
                    }
                }
            }

            11 -> {
                val fragment = data as VodPlayerFragment

                // Restarts playback from position zero; with no player the click does nothing.
                fragment.exoPlayerItem?.seekTo(0L)
            }

            else -> {
                // Every type value not matched above, 2 included, lands here.
                val controlView = data as com.google.android.exoplayer2.ui.StyledPlayerControlView

                val player = controlView.player

                // 29: the command that allows changing track selection parameters
                if (player != null && player.isCommandAvailable(29)) {
                    // Keeps all other parameters and changes only text selection.
                    // SELECTION_FLAG_FORCED.inv() sets every bit except the forced one, so every
                    // text selection flag except forced is ignored.
                    val parameters = player.trackSelectionParameters

                    // 3: text track type
                    player.trackSelectionParameters = parameters
                        .buildUpon()
                        .clearOverridesOfType(3)
                        .setIgnoredTextSelectionFlags(com.google.android.exoplayer2.C.SELECTION_FLAG_FORCED.inv())
                        .build()

                    // The controls are hidden only once the change has been applied; with no
                    // player, or without the command, they stay shown.
                    controlView.hide()
                }
            }
        }
    }
}

/** Deletes the shown group (or clears it, for a system group) on the fragment's scope. */
private fun GroupDetailsFragment.delete() = lifecycleScope.launch { DeleteActionRunner() }
