/*
 * A single View.OnClickListener that picks its action by type and casts target to the class that
 * action needs. Depending on type, it toggles a download option, launches work on the IO
 * dispatcher, navigates through NavPath routes, pops the back stack, starts voice search, or
 * closes or shows a dialog. A type with no branch, such as 7, does nothing. A target of the wrong
 * class for its type throws ClassCastException on click.
 */
package app.profile.download

import kotlinx.coroutines.Dispatchers
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import app.captions.InputDialogFragment
import app.channels.ChannelSetViewHolder
import app.media.model.Category
import app.media.model.ChannelGroup
import app.media.model.groupId
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate
import app.presenters.SearchFragment
import com.solsanor.iptv.scenes.create_profile.fragments.FiltersFragment
import com.solsanor.iptv.scenes.live_tv.fragments.ChannelDetailsDialog
import com.solsanor.iptv.scenes.live_tv.fragments.EpgDetailsFragment
import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragment
import com.solsanor.iptv.scenes.tabs.fragments.AppleDialog
import com.solsanor.iptv.scenes.tabs.fragments.AuthFragment
import com.studio.jplayflix.R
import fr.selleren.domain.entities.Channel
import kotlinx.coroutines.launch

class MultiClickListener(private val type: Int, private val target: Any) :
    View.OnClickListener {

    override fun onClick(view: View?) {


        when (type) {
            0 -> {
                val fragment = target as DownloadFragment
                // Works like type 0 in FragmentClickListener but flips secondDownloadOption.
                // Clicks are ignored while a download runs.
                if (!fragment.downloadingState.value) {
                    val viewModel = fragment.getViewModel()
                    viewModel.secondDownloadOption.value = !fragment.getViewModel().secondDownloadOption.value
                }

            }

            1 -> {
                val fragment = target as FiltersFragment
                // While loadingState is true, a repeated click starts no second applyBindings.
                if (fragment.loadingState.value){
                    return
                }

                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.applyBindings()
                }

            }

            2 -> {
                val fragment = target as ChannelDetailsDialog

                // If no channel is loaded, the click does not navigate.
                fragment.currentChannel.value?.let { channel ->
                    fragment.findNavController().navigate(
                        NavPath.GroupsPath(channel.id),
                        EmptyNavOptionsBlock
                    )
                }

            }

            3 -> {
                val fragment = target as EpgDetailsFragment

                fragment.findNavController().popBackStack()

            }

            4 -> {
                val fragment = target as GroupDetailsFragment
                // The first click copies categoryItems into groupItems and enters selection mode.
                // A click in selection mode applies the channels of every item in groupItems.
                if (fragment.selectionMode.value){
                    // Applying needs the shown category or group; while currentGroup holds null the
                    // click does nothing.
                    fragment.currentGroup.value?.let { categoryData ->
                        val channels = fragment.groupItems.value.map { it.channel }
                        // This uses the fragment's lifecycleScope, not the view's, so the work is
                        // cancelled only when the fragment itself is destroyed.
                        fragment.lifecycleScope.launch(Dispatchers.IO){
                            fragment.asChannels(categoryData, channels)
                        }
                    }
                }else{
                    // copy() gives groupItems item objects of its own, so replacing fields on them
                    // in selection mode leaves the items in categoryItems unchanged.
                    fragment.groupItems.value = fragment.categoryItems.value.map { it.copy() }
                    fragment.selectionMode.value = true
                    fragment.binding?.gridView?.requestFocus()
                }

            }

            5 -> {
                val fragment = target as InputDialogFragment
                fragment.findNavController().popBackStack()

            }

            6 -> {
                val holder = target as ChannelSetViewHolder
                // A Category is addressed by its numeric id as text and a ChannelGroup by
                // groupId.asString(). The second when picks the matching screen type. Both whens
                // are expressions, so they must cover every kind of value selectedChannel can
                // hold. view!! throws if the click arrives with a null view.
                holder.selectedChannel.value?.let { selectedChannel ->
                    view!!.findNavController().navigate(
                        NavPath.GroupDetailsPath(
                            when (selectedChannel) {
                                is Category -> selectedChannel.id.toString()
                                is ChannelGroup -> selectedChannel.groupId.asString()
                            },
                            when (selectedChannel) {
                                is Category -> GroupDetailsFragment.Type.Category
                                is ChannelGroup -> GroupDetailsFragment.Type.Group
                            }
                        ),
                        EmptyNavOptionsBlock
                    )
                }
            }

            8 -> {
                val fragment = target as SearchFragment
                fragment.startVoiceSearch()
            }

            9 -> {
                val channel = target as Channel
                // view!! throws if the click arrives with a null view.
                view!!.findNavController().navigate(
                    NavPath.CatchupPath(channel.id),
                    EmptyNavOptionsBlock
                )
            }

            10 -> {
                val dialog = target as AppleDialog
                dialog.dismiss()
            }

            11 -> {
                val fragment = target as AuthFragment
                // The message and title are set each time before the dialog is shown. If
                // alertDialog is null, all three calls are skipped.
                fragment.alertDialog?.setMessage(fragment.getString(R.string.go_to_companion))
                fragment.alertDialog?.setTitle(fragment.getString(R.string.information))
                fragment.alertDialog?.show()

            }

        }

    }
}
