/*
 * Loads the channels of one category and shows each as a toggle whose checked state is the inverse
 * of its hidden flag, with quick-action rows after them. channelsState holds the edited list: the
 * toggles and the select/deselect actions each replace it, and the collector maps each new value
 * to rows and passes them to the adapter on the main thread. saveChanges starts a save job only
 * while loadingFlow is false, cancelling any earlier one, and always returns true.
 */
package com.solsanor.iptv.scenes.settings

import androidx.lifecycle.lifecycleScope
import fr.selleren.domain.resolvers.FetchMode
import di.inject
import app.settings.SimpleSettingsFragment
import multichoice.settings.ItemCallbacks.Companion.DIFF_CALLBACK as SettingsItemDiffCallback
import app.vod.resolvers.ServerRepository
import com.solsanor.iptv.utils.runOnMainThread
import com.studio.jplayflix.R
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.ChannelResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class FilterChannelsFragment : SimpleSettingsFragment() {

    companion object {
        const val defaultPosition = 0;
    }

    val channelsState = MutableStateFlow<List<Channel>>(emptyList())
    /**
     * Kept so that a new save cancels one still running instead of running beside it.
     */
    private var saveJob: Job? = null

    override fun launchRestartableJobs(scope: CoroutineScope) {
        super.launchRestartableJobs(scope)

        scope.launch(Dispatchers.IO) {
            val resolver: ServerRepository by inject()
            val channelResolver: ChannelResolver by inject()

            val servers = resolver.fetchServers()

            // Throws when no server matches the "id" argument
            servers.first { it -> it.id == requireArguments().getLong("id") }

            val categoryId = requireArguments().getLong("categoryId")
            val currChannels = channelResolver.loadChannel(categoryId, FetchMode.DEFAULT)

           // Set before collection starts, so the first emission is the loaded list rather than
           // the initial empty list.
           channelsState.value = currChannels
            val actionItems = listOf(
                    SettingsItem.HeaderItem(getString(R.string.quick_actions)),
                    SettingsItem.ActionItem(
                            title = getString(R.string.select_all),
                            false,
                            onClick = {
                                channelsState.value = channelsState.value.map {
                                    // Clears every hidden flag, so every toggle is drawn checked
                                    // on the next emission.
                                    it.copy(isHidden = false)
                                }
                            }
                    ),
                    SettingsItem.ActionItem(
                            title = getString(R.string.deselect_all),
                            false,
                            onClick = {
                                channelsState.value = channelsState.value.map {
                                    // Marks every channel hidden, so every toggle is drawn
                                    // unchecked.
                                    it.copy(isHidden = true)
                                }
                            }
                    ),
                    SettingsItem.HeaderItem("${getString(R.string.channels)} (${currChannels.size})")
            )

            // Runs on every state change, e.g. a channel with isHidden = true becomes an unchecked
            // row.
            channelsState.map {
                it.map { channel ->
                    SettingsItem.ToggleItem(
                            true,
                            channel.name ?: "",
                            !channel.isHidden,
                            toggle = {
                                channelsState.value = channelsState.value.map {
                                    // Flips only rows whose id matches, so two channels sharing an
                                    // id would flip together.
                                    if (it.id == channel.id) it.copy(isHidden = !it.isHidden) else it
                                }
                            }
                    )
                }
            }.collectLatest { options ->
                    runOnMainThread {
                        // Channel rows come first and action rows last; collectLatest drops a
                        // pending list once a newer one arrives.
                        adapter.setItems(options + actionItems, SettingsItemDiffCallback)
                    }
            }
        }
    }

    override fun saveChanges(): Boolean {
        // While loading, the press is ignored and no save starts.
        if (!loadingFlow.value) {
            saveJob?.cancel()
            saveJob = lifecycleScope.launch(Dispatchers.IO, block = FilterChannelsFragmentSaveChangesClosure(this))
        }
        return true
    }
}
