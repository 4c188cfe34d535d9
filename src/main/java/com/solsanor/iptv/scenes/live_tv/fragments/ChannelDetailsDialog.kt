/*
 * Shows one channel's details in a dialog. onCreate reads a channel id and an optional group id
 * from the arguments, loads the channel into selectedChannel and sets selectedGroup from the group
 * id. onScopeReady starts the jobs that react to that state: each new channel id rebuilds
 * channelItems through ChannelGroupFlowCollector, channelItems is pushed into rowsAdapter on the
 * main thread, and the group and channel flows also go to GroupCollector and
 * ChannelStateCollector. The click listeners wired in onBindingCreated get the dialog itself, so
 * they share these same flows.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import android.os.Bundle
import androidx.activity.ComponentDialog
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import app.captions.BindingAdapterFactory
import app.captions.ChannelDetailsClickListener
import app.captions.ChannelHolder
import app.captions.ChannelGroupFlowCollector
import app.livetv.nav.ChannelPresenterFactory
import app.captions.ProfileHolder
import com.solsanor.iptv.databinding.FragmentChannelDetailsBinding
import com.solsanor.iptv.utils.BindingDialogFragment
import com.solsanor.iptv.utils.runOnMain as withMainThread
import di.inject
import app.profile.download.MultiClickListener as KindClickListener
import app.profile.download.ClickListener as MultiClickListener
import fr.selleren.domain.resolvers.ChannelResolver
import app.vod.resolvers.SearchResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch
import fr.selleren.domain.entities.Channel
import app.media.model.ChannelGroup
import app.media.model.GroupId
import app.media.model.groupId
import app.nav.NavPath
import app.ui.ClickListener

class ChannelDetailsDialog :
    BindingDialogFragment<FragmentChannelDetailsBinding>(FragmentChannelDetailsBinding::inflate) {

    val resolver: ChannelResolver by inject()
    val searchResolver: SearchResolver by inject()

    /**
     * Starts as null and is set from onCreate's coroutine; the collectors started in onScopeReady
     * only see values from the time they begin collecting.
     */
    val selectedChannel = MutableStateFlow<Channel?>(null)
    val selectedGroup = MutableStateFlow<ChannelGroup?>(null)
    /**
     * Holds the grid's rows; each new list replaces the previous one in rowsAdapter.
     */
    val channelItems = MutableStateFlow<List<Any>>(emptyList())

    // The same state under the names the dialog's click listeners and jobs read.
    val channel: MutableStateFlow<Channel?> get() = selectedChannel
    val channelState: MutableStateFlow<Channel?> get() = selectedChannel
    val currentChannel: MutableStateFlow<Channel?> get() = selectedChannel
    val currentChannelLiveData: MutableStateFlow<Channel?> get() = selectedChannel
    val groupState: MutableStateFlow<ChannelGroup?> get() = selectedGroup
    val channelResolver: ChannelResolver get() = resolver

    /**
     * The selector chooses a presenter by the item's class: ProfileHolder items use
     * BindingAdapterFactory and ChannelHolder items use ChannelPresenterFactory.
     */
    val rowsAdapter: ArrayObjectAdapter =
        ArrayObjectAdapter(ClassPresenterSelector().apply {
            addClassPresenter(ProfileHolder::class.java, BindingAdapterFactory())
            addClassPresenter(ChannelHolder::class.java, ChannelPresenterFactory {
                // Runs the navigation on the main dispatcher in lifecycleScope, so it is cancelled
                // along with the fragment's lifecycle.
                lifecycleScope.launch(Dispatchers.Main) {
                    ChannelDetailsNavigation(this@ChannelDetailsDialog, it).invoke(this)
                }
            })
        })

    override fun FragmentChannelDetailsBinding.onBindingCreated(dialog: ComponentDialog) {
        grid.apply {
            setItemSpacing(16.dp)

            adapter = ItemBridgeAdapter(rowsAdapter)
        }

        quinaryAction.setOnClickListener(ChannelDetailsClickListener(this@ChannelDetailsDialog, 0))

        quaternaryAction.setOnClickListener(ClickListener(2, this@ChannelDetailsDialog))

        primaryAction.setOnClickListener(KindClickListener(2, this@ChannelDetailsDialog))

        tertiaryAction.setOnClickListener(MultiClickListener(3, this@ChannelDetailsDialog))

        secondaryAction.setOnClickListener(ChannelDetailsClickListener(this@ChannelDetailsDialog, 1))
    }

    override fun onScopeReady(scope: CoroutineScope) {
        // collectLatest drops a pending main-thread update when a newer list arrives, so only the
        // latest list reaches the adapter; a null diff callback makes setItems replace all items.
        scope.launch(Dispatchers.IO) {
            channelItems.collectLatest { items ->
                withMainThread {
                    rowsAdapter.setItems(items, null)
                }
            }
        }

        scope.launch(Dispatchers.Default) {
            selectedGroup.collectLatest(GroupCollector(this@ChannelDetailsDialog))
        }

        scope.launch(Dispatchers.IO) {
            // Rows are rebuilt only when the channel id changes: null then channel 5 emits twice,
            // but setting channel 5 again is skipped.
            selectedChannel.distinctUntilChangedBy { it?.id }
                .collect(ChannelGroupFlowCollector<Any>(channelItems, this@ChannelDetailsDialog))
        }

        scope.launch(Dispatchers.IO) {
            // Unlike the rows job, this job sees every value, even one with the same id, and
            // cancels the previous handling when a new value arrives.
            selectedChannel.collectLatest(ChannelStateCollector(this@ChannelDetailsDialog))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the dialog was created without arguments.
        val args = requireArguments()
        // A missing channelId becomes -1 and a missing groupId becomes null.
        val navPath = NavPath.ChannelDetailsPath(
            args.getLong("channelId", -1L),
            args.getString("groupId", null)
        )
        lifecycleScope.launch(Dispatchers.Default) {
            selectedChannel.value = resolver.getChannelById(
                id = navPath.channelId,
                force = false
            )
            // With no group id, selectedGroup keeps its initial null.
            val groupId = navPath.groupId ?: return@launch
            // System groups match by name or legacy id, any other id is a custom group
            val id = GroupId.SystemGroup.values().firstOrNull {
                it.name == groupId || it.legacyId == groupId
            } ?: GroupId.GroupUUID(groupId)
            // Example: "Favorites" matches a system group, so selectedGroup is cleared; an
            // unmatched string such as "abc" becomes GroupUUID("abc") and is looked up among all
            // groups.
            when (id) {
                is GroupId.GroupUUID -> selectedGroup.value = resolver.getAllGroups().firstOrNull { group ->
                    group.groupId == id
                }

                GroupId.SystemGroup.RecentlyAdded, GroupId.SystemGroup.Favorites, GroupId.SystemGroup.RecentlyWatched -> {
                    selectedGroup.value = null
                }
            }
        }
    }
}
