/*
 * Shows a dialog grid of server profiles followed by an empty-string entry, built from the
 * repository's server list combined with the current loading profile. Choosing a profile publishes
 * it as the loading profile and closes the dialog, and a null choice navigates to setup. One
 * adapter is shared by the click callback, the grid binding and the collecting job.
 */
package com.solsanor.iptv.scenes.tabs.fragments

import androidx.activity.ComponentDialog as k_2
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.databinding.FragmentGroupsBinding
import com.solsanor.iptv.utils.BindingDialogFragment
import com.solsanor.iptv.utils.runInBackground
import com.solsanor.iptv.utils.runOnMain
import di.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.media.model.Profile
import app.nav.NavPath
import app.nav.navigate
import app.auth2.AddCardPresenter
import app.vod.resolvers.ServerRepository
import app.ui.LoadingStateSource

class PlaylistsFragment : BindingDialogFragment<FragmentGroupsBinding>(FragmentGroupsBinding::inflate) {

    /**
     * The callback gets a Profile or null and switches to the main dispatcher, since navigation
     * and popping the back stack touch the fragment's NavController.
     */
    private val adapter = ArrayObjectAdapter(AddCardPresenter { configureServer ->
        lifecycleScope.launch(Dispatchers.Main) {
            if (configureServer == null) {
                this@PlaylistsFragment.findNavController()
                    .navigate(NavPath.SetupPath)
            } else {
                runInBackground {
                    val stateUtils by inject<LoadingStateSource>()
                    stateUtils.loading.value = configureServer
                }
                this@PlaylistsFragment.findNavController().popBackStack()
            }
        }
    })

    override fun FragmentGroupsBinding.onBindingCreated(dialog: k_2) {
        val padding = dp(16)

        with(gridView) {
            setItemSpacing(padding)
            this.adapter = ItemBridgeAdapter(this@PlaylistsFragment.adapter)
            // NO_EDGE keeps the focused item at the alignment offset even near the list ends, and
            // the two 50 percent offsets center it.
            windowAlignment = BaseGridView.WINDOW_ALIGN_NO_EDGE
            itemAlignmentOffsetPercent = 50f
            windowAlignmentOffsetPercent = 50f
        }
    }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            val stateUtils by inject<LoadingStateSource>()
            val profileResolver by inject<ServerRepository>()
            // Flag the currently selected profile in the list
            profileResolver.observeServers().combine(stateUtils.loading) { serverList: List<Profile>, currentProfile: Profile? ->
                serverList.map { profile ->
                    profile.copy(state = currentProfile != null && profile.id == currentProfile.id)
                }
            }.collect {
                runOnMain {
                    // Items with sortOrder 1 and 3 become [3, 1, ""], so the empty-string entry
                    // always comes last.
                    adapter.setItems(it.sortedByDescending { profile -> profile.sortOrder } + listOf(""), null)
                }
            }
        }
    }

}
