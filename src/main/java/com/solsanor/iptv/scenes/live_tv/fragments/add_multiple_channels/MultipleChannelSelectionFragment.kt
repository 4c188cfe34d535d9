/*
 * Lets the user pick channels for a channel group from a three-level browser. Clicking a profile
 * loads its visible live categories, selecting a category in the category grid loads that
 * category's visible channels, and clicking a channel toggles its id in a shared selection set. On
 * creation the set is seeded from the group named in the "groupId" argument, and on dismissal it
 * is written as "ids" to the previous back stack entry. The mutable state flows are the shared
 * state, and restartable jobs collect the derived flows on Dispatchers.IO, each through a
 * collector that receives the fragment.
 */
package com.solsanor.iptv.scenes.live_tv.fragments.add_multiple_channels

import android.content.DialogInterface
import android.os.Bundle
import android.view.ViewTreeObserver
import androidx.activity.ComponentDialog
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.solsanor.iptv.utils.BindingDialogFragment
import com.solsanor.iptv.utils.runSafely
import com.solsanor.iptv.databinding.FragmentMultipleChannelSelectionBinding
import di.inject
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.utils.findProfile
import app.livetv.header.ChannelItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import app.vod.resolvers.ServerRepository
import app.media.model.Category
import app.media.model.GroupId as ChannelGroup
import app.media.model.Profile
import app.nav.NavPath as Routes
import presenters.CategoryPresenter
import presenters.ChannelPresenter
import profiles.ProfilePresenter
import app.livetv.header.ChannelFilter
import app.vod.resolvers.ServerRepository as ProfileRepository

class MultipleChannelSelectionFragment :
    BindingDialogFragment<FragmentMultipleChannelSelectionBinding>(FragmentMultipleChannelSelectionBinding::inflate) {

    /**
     * Cold flow: every new collection injects the repository, calls fetchServers again and emits
     * the whole list once.
     */
    private val profiles = flow {
        val resolver: ServerRepository by inject()
        emit(resolver.fetchServers())
    }
    /**
     * Stays null until a profile is clicked, so categories emits nothing before that because of
     * filterNotNull.
     */
    val selectedProfile     = MutableStateFlow<Profile?>(null)
    val categoryResolver: CategoriesResolver by inject()
    val channelResolver: ChannelResolver     by inject()
    private val categoriesResolver: CategoriesResolver by inject()
    private lateinit var categoriesAdapter: ArrayObjectAdapter

    // Visible live categories of the selected profile
    val categories = selectedProfile.filterNotNull().mapLatest { profile ->
        categoryResolver.getCategories(Category.Type.Live, profile, false).filter { !it.isHidden }
    }

    /**
     * Null is filtered out before channelsFlow, so clearing the category produces no new channel
     * list.
     */
    val selectedCategory = MutableStateFlow<Category?>(null)
    // Ids of the checked channels, handed back to the previous screen on dismiss
    val selectedIds      = MutableStateFlow<Set<Long>>(emptySet())
    /**
     * True while gvProfiles or one of its descendants holds focus; kept in step by
     * focusChangeListener and by onResume.
     */
    val hasFocus         = MutableStateFlow(false)
    val profileAdapter   = ArrayObjectAdapter(ProfilePresenter { event ->
        if (event is ProfilePresenter.Event.Clicked) {
            selectedProfile.value = event.profile
        }
    })
    // Clicking a channel toggles it in the selection
    val channelAdapter   = ArrayObjectAdapter(ChannelPresenter { item ->
        val ids = selectedIds.value
        val channel = item.channel
        // With ids {1, 2}, clicking channel 2 gives {1} and clicking channel 3 gives {1, 2, 3}.
        // Assigning a new set makes the state flow emit, which re-runs the combine below without
        // fetching the channels again.
        selectedIds.value = if (ids.contains(channel.id)) ids - channel.id else ids + channel.id
    })
    val categoryAdapter  = ArrayObjectAdapter(CategoryPresenter(selectedCategory))
    /**
     * mapLatest cancels the fetch for a category that is replaced before it finishes. Each item
     * carries the name of the profile that findProfile matches to the channel id, or null when
     * none matches. Combining with selectedIds lets ChannelSelectionMapper see fresh data whenever
     * either the channel list or the selection changes.
     */
    val channelsFlow = selectedCategory.filterNotNull().mapLatest { category ->
        runSafely(ChannelsDelay())
        val resolver: ProfileRepository by inject()
        val profileList = resolver.fetchServers()
        channelResolver.getChannelsOfCategory(category.id)
            .filter { !it.isHidden }
            .map { channel ->
                ChannelItem(category, findProfile(channel.id, profileList)?.name, channel)
            }
    }.combine(selectedIds, ChannelSelectionMapper())

    /**
     * Fires on any focus move in the window's view tree, not only inside gvProfiles; a missing
     * binding counts as no focus.
     */
    val focusChangeListener = ViewTreeObserver.OnGlobalFocusChangeListener { _, _ ->
        hasFocus.value = binding?.gvProfiles?.hasFocus() ?: false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Preselect the channels that already belong to the group
        lifecycleScope.launch {
            // A missing "groupId" argument throws here.
            val groupId = Routes.MultipleChannelSelection(requireArguments().getString("groupId")!!).groupId
            // A special group matches by enum name or legacy id, so "Favorites" maps to
            // Special.Favorites; any other string becomes a custom group with that id.
            val group = ChannelGroup.Special.values()
                .firstOrNull { it.name == groupId || it.legacyId == groupId }
                ?: ChannelGroup.Custom(groupId)
            // A special group with no branch of its own ends the coroutine and leaves selectedIds
            // unchanged.
            val channels = when (group) {
                is ChannelGroup.Custom                -> channelResolver.getChannelsOfGroup(null, group.id)
                ChannelGroup.Special.RecentlyAdded    -> TODO()
                ChannelGroup.Special.Favorites        -> channelResolver.getChannelsSet()
                ChannelGroup.Special.RecentlyWatched  -> TODO()
                else                                  -> return@launch
            }
            // Replaces the whole set, so toggles made before this coroutine finishes are
            // discarded.
            selectedIds.value = channels.map { it.id }.toSet()
        }
    }

    override fun onPause() {
        // Undoes what onResume registers, so resuming again does not stack a second focus
        // listener.
        binding?.gvCategories?.setOnChildSelectedListener(null)
        binding?.gvProfiles?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusChangeListener)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Local to this resume, so the first selection event after each resume is always
        // published, while repeated events for the same position are ignored.
        var lastPosition: Int? = null
        binding?.gvCategories?.requestFocus()
        hasFocus.value = binding?.gvProfiles?.hasFocus() ?: false

        binding?.gvProfiles?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusChangeListener)

        val grid = (binding ?: return).gvCategories
        // Republishes the grid's current category on resume; with no selection the previous
        // selectedCategory value is kept.
        if (grid.selectedPosition >= 0) {
            val pos = grid.selectedPosition
            // The index must lie in 0..size() - 1: with 5 categories, position 5 gives null
            // instead of calling get.
            val cat = if (pos != RecyclerView.NO_POSITION && pos <= categoryAdapter.size() - 1)
                categoryAdapter.get(pos) as Category
            else null
            selectedCategory.value = cat
        }
        grid.setOnChildSelectedListener { _, _, position, _ ->
            if (lastPosition != position) {
                lastPosition = position
                selectedCategory.value = if (position != RecyclerView.NO_POSITION && position <= categoryAdapter.size() - 1)
                    categoryAdapter.get(position) as Category
                else null
            }
        }
    }

    override fun FragmentMultipleChannelSelectionBinding.onBindingCreated(host: ComponentDialog) {
        gvProfiles.windowAlignment = BaseGridView.WINDOW_ALIGN_HIGH_EDGE
        // The two 50 percent offsets line up the focused profile's centre with the middle of the
        // grid.
        gvProfiles.itemAlignmentOffsetPercent   = 50f
        gvProfiles.windowAlignmentOffsetPercent = 50f
        // The array adapters are fields created once with the fragment, while these bridge
        // adapters are rebuilt each time a binding is created.
        gvProfiles.adapter   = ItemBridgeAdapter(profileAdapter)
        gvCategories.adapter = ItemBridgeAdapter(categoryAdapter)
        gvChannels.adapter   = ItemBridgeAdapter(channelAdapter)
    }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        val dispatcher = Dispatchers.IO
        // collectLatest cancels a collector's work on the previous value when a new one arrives;
        // all four jobs run on Dispatchers.IO in the given scope.
        scope.launch(dispatcher) {
            hasFocus.collectLatest(SelectionStateCollector(this@MultipleChannelSelectionFragment))
        }
        scope.launch(dispatcher) {
            profiles.collectLatest(ProfilesListCollector(this@MultipleChannelSelectionFragment))
        }
        scope.launch(dispatcher) {
            channelsFlow.collectLatest(SecondListCollector(this@MultipleChannelSelectionFragment))
        }
        scope.launch(dispatcher) {
            categories.collectLatest(ThirdListCollector(this@MultipleChannelSelectionFragment))
        }
    }

    /**
     * Close the dialog and set the selected ids as the result
     */
    override fun onDismiss(dialog: DialogInterface) {
        // With no previous back stack entry nothing is written; otherwise the set is stored on
        // every dismiss, whether or not it changed.
        findNavController()
            .previousBackStackEntry
            ?.savedStateHandle
            ?.set("ids", selectedIds.value)

        super.onDismiss(dialog)
    }

    // Waits briefly, then publishes the category at the given position, or null when out of range.
    private suspend fun updateSelectedChannel(
        selectedCategory: MutableStateFlow<Category?>,
        categoriesAdapter: ArrayObjectAdapter,
        position: Int
    ) {
        delay(100L)
        // Position -1, or any position above size() - 1, publishes null without calling get(position).
        selectedCategory.value = if (position == -1 || position > categoriesAdapter.size() - 1)
            null else categoriesAdapter.get(position) as Category?
    }
}
