package com.solsanor.iptv.scenes.live_tv.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import androidx.activity.ComponentDialog
import androidx.appcompat.app.AlertDialog
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import di.injection
import app.livetv.header.SelectedChannel
import app.media.model.ChannelGroup
import app.media.model.GroupId
import app.media.model.Item
import app.nav.NavPath
import com.solsanor.iptv.databinding.FragmentGroupDetailsBinding
import com.solsanor.iptv.utils.BindingDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.studio.jplayflix.R
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.ChannelResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.kodein.di.instance

/**
 * Dialog fragment listing the channels of one group or category; it listens to the keys of its own
 * dialog so BACK and the D-pad can drive selection and reordering.
 */
class GroupDetailsFragment :
    BindingDialogFragment<FragmentGroupDetailsBinding>(FragmentGroupDetailsBinding::inflate),
    DialogInterface.OnKeyListener {

    enum class Type {
        Category,
        Group
    }

    /**
     * When true the grid lists the category items and a click toggles the selected channel instead
     * of opening the confirmation dialog.
     */
    internal val selectionMode = MutableStateFlow(false)
    internal val isRefreshing = MutableStateFlow(false)

    private val resolver: ChannelResolver by injection.di.instance()
    internal val categoryResolver: CategoriesResolver by injection.di.instance()

    /** The channel resolver, under the name the group actions read. */
    internal val resolverOf: ChannelResolver get() = resolver

    /** The channel resolver as a Lazy, under the name the channel and group actions read. */
    internal val channelResolver: Lazy<ChannelResolver> = lazy { resolver }

    /**
     * The category or channel group this fragment shows, loaded by [refresh] from the "groupId" and
     * "type" arguments; null until the first load (or when no group has that id).
     */
    internal val currentGroup = MutableStateFlow<Item?>(null)

    /**
     * Null means no error yet; filterNotNull below skips the initial value, so only an error that
     * was set clears isRefreshing.
     */
    internal val errorState = MutableStateFlow<Boolean?>(null)
    internal val categoryItems = MutableStateFlow<List<SelectedChannel>>(emptyList())
    internal val groupItems = MutableStateFlow<List<SelectedChannel>>(emptyList())
    private val selectedItem = MutableStateFlow<SelectedChannel?>(null)
    /**
     * Holds the clicked channel while the confirmation dialog is open; it is overwritten on every
     * click outside selection mode.
     */
    var pendingItem: SelectedChannel? = null

    /**
     * Built lazily because requireContext() throws before the fragment is attached.
     */
    private val confirmDialog: AlertDialog by lazy {
        MaterialAlertDialogBuilder(requireContext(), 0)
            .setTitle(R.string.information)
            .setNegativeButton(R.string.play, app.captions.DialogClickListener(0, this))
            .setPositiveButton(R.string.remove_from_group, app.profile.download.DialogClickListener(1, this))
            .create()
    }

    val adapter = ArrayObjectAdapter(
        SelectionCollector(
            selectedItem,
            { item ->
                //channel selection has changed
                if (selectionMode.value) {
                    // Clicking the already selected channel clears the selection, so at most one
                    // channel is selected at a time.
                    selectedItem.value =
                        if (item.id == selectedItem.value?.id) null else item
                } else {
                    //a channel item has been pressed, show confirmation dialog
                    // 1. watch stream now
                    // 2. remove channel
                    pendingItem = item
                    confirmDialog.show()
                }
            }
        )
    )

    private val pendingFlag = MutableStateFlow(false)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The key listener goes on the dialog, so onKey sees keys for the whole dialog window.
        return super.onCreateDialog(savedInstanceState)
            .also { it.setOnKeyListener(this@GroupDetailsFragment) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Loading starts in onCreate, before the view exists; the combine job publishes the result
        // once the view is bound.
        refresh(false)
    }

    // region Adapters
    override fun FragmentGroupDetailsBinding.onBindingCreated(lifecycleOwner: ComponentDialog) {
        gridView.run {
            itemAnimator = DefaultItemAnimator()
            fourthCard.binding.run {
                primaryText.setMaxLines(2)
                secondaryText.setMaxLines(3)
            }
            setItemSpacing(16.dpToPx())
            this.adapter = ItemBridgeAdapter(this@GroupDetailsFragment.adapter)
        }

        // Rename (the name dialog), add many channels (their selection route), delete.
        firstCard.setOnClickListener(app.ui.ClickListener(3, this@GroupDetailsFragment))

        secondCard.setOnClickListener {
            findNavController().navigate(NavPath.MultipleChannelSelection(requireArguments().getString("groupId")!!).pathText)
        }

        thirdCard.setOnClickListener(app.tv.epg.ClickHandler(3, this@GroupDetailsFragment))

        fourthCard.run {
            binding.secondaryText.setText(R.string.click_back_to_cancel)
            // Enters the sort mode, and in it submits the order (BACK leaves it unsaved).
            setOnClickListener(app.profile.download.MultiClickListener(4, this@GroupDetailsFragment))
        }
    }
    // endregion

    override fun launchRestartableJobs(scope: CoroutineScope) {
        // channel ids handed back by another screen
        val ids = findNavController().currentBackStackEntry!!.savedStateHandle
            .getStateFlow<Set<Long>?>("ids", null)
            .filterNotNull()

        // Each new id set handed back by the selection screen is added to the group, which then
        // reloads; collectLatest cancels the previous handling if another set arrives first.
        scope.launch(Dispatchers.IO) {
            RestartableJobsCollector(ids)
        }

        scope.launch(Dispatchers.IO) { currentGroup.filterNotNull().collectLatest(GroupSelectionCollector(this@GroupDetailsFragment)) }

        scope.launch(Dispatchers.IO) {
            selectionMode.collectLatest { enabled ->
                if (!enabled) selectedItem.value = null
            }
        }

        // The sort card reads "reorder" or "submit" and dims the other cards while sorting.
        scope.launch(Dispatchers.IO) { selectionMode.collectLatest { SortEnabledCollector(it) } }

        scope.launch(Dispatchers.IO) {
            isRefreshing.collectLatest { refreshing ->
                if (refreshing) refresh(false)
            }
        }

        scope.launch(Dispatchers.IO) {
            errorState.filterNotNull().collectLatest {
                isRefreshing.value = false
            }
        }

        scope.launch(Dispatchers.IO) {
            // while selecting, the copy being reordered is listed, else the channels as loaded
            combine(selectionMode, categoryItems, groupItems) { selecting, categoryItems, groupItems ->
                if (selecting) groupItems else categoryItems
            }.collectLatest { items ->
                withContext(Dispatchers.Main) {
                    // ArrayObjectAdapter changes must happen on the main thread, while the combine
                    // runs on IO.
                    adapter.setItems(items, null)
                }
            }
        }
    }

    /**
     * With lazy true the job is created but not started until the caller calls start() or join()
     * on it.
     */
    fun refresh(lazy: Boolean): Job {
        val bundle = requireArguments()
        // Requires a "groupId" string and a serializable Type under "type" in the arguments; if
        // either is missing, this throws.
        val groupId = bundle.getString("groupId")!!
        val type = bundle.getSerializable("type") as Type
        val path = NavPath.GroupDetailsPath(groupId, type)
        return lifecycleScope.launch(
            Dispatchers.IO,
            if (lazy) CoroutineStart.LAZY else CoroutineStart.DEFAULT
        ) {
            // pendingFlag is true only while the load runs; finally resets it even on failure or
            // cancellation.
            try {
                pendingFlag.value = true
                categoryItems.value =
                    resolver.getCategoryItems(type = path.type.name, groupId = path.groupId)
                currentGroup.value = loadShownGroup(path)
            } catch (e: Throwable) {
                errorState.value = true
            } finally {
                pendingFlag.value = false
                isRefreshing.value = false
            }
        }
    }

    /**
     * Stores [channels] as the order of [item], the shown category or group; the sort mode ends and
     * the page reloads in that order.
     */
    internal suspend fun asChannels(item: Item, channels: List<Channel>) {
        resolver.localRepository.updateOrdering(item, channels)
        selectionMode.value = false
        refresh(false)
    }

    companion object {
        /** The built-in groups' titles, as refreshGroupDetails names them (the navigation's lists name them so too). */
        val systemGroupNames = mapOf(
            GroupId.SystemGroup.RecentlyAdded to R.string.recently_added,
            GroupId.SystemGroup.Favorites to R.string.my_watchlist,
            GroupId.SystemGroup.RecentlyWatched to R.string.recently_watched,
        )
    }

    /** A category is looked up by its numeric id, a channel group by its id string. */
    private suspend fun loadShownGroup(path: NavPath.GroupDetailsPath): Item? = when (path.type) {
        Type.Category -> categoryResolver.getCategoryById(path.groupId.toLong(), false)
        Type.Group -> resolver.getAllGroups().firstOrNull { it.id.asString() == path.groupId }
            // The built-in groups (favourites...) are not stored groups: the page holds them under their id.
            ?: GroupId.SystemGroup.entries.firstOrNull { it.asString() == path.groupId }
                ?.let { ChannelGroup(it, getString(systemGroupNames.getValue(it)), kotlinx.datetime.Clock.System.now(), false) }
    }

    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        return try {
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // leave the selection mode
                    if (selectionMode.value) {
                        // The mode change is skipped for events where (event.action == KeyEvent.ACTION_DOWN) is true, but
                        // BACK is still consumed so the dialog stays open while in selection mode.
                        if (!(event.action == KeyEvent.ACTION_DOWN)) {
                            selectionMode.value = false
                            selectedItem.value = null
                        }
                        true
                    } else {
                        false
                    }
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    // move the selected channel up in the group
                    selectedItem.value?.let { item ->
                        if ((event.action == KeyEvent.ACTION_DOWN)) return@let true
                        val items = groupItems.value
                        val index = items.indexOfFirst { it.id == item.id }
                        // Index 0 is already first and -1 means the channel is not in the group;
                        // both leave the list unchanged.
                        if (index > 0) {
                            val newList = items.toMutableList().apply {
                                val value = items[index]
                                removeAt(index)
                                // After removeAt, index - 1 is still the slot of the previous
                                // neighbour, e.g. moving index 2 of [a,b,c] gives [a,c,b].
                                add(index - 1, value)
                            }
                            groupItems.value = newList
                        }
                        // The key is consumed whenever a channel is selected, even if it did not
                        // move, so focus stays in place.
                        return@let true
                    } ?: if (selectionMode.value) {
                        // With nothing selected, UP is consumed only while fourthCard has focus,
                        // which keeps focus from leaving that card.
                        if (binding?.fourthCard?.hasFocus() == true) {
                            true
                        } else {
                            false
                        }
                    } else false
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // move the selected channel down in the group
                    selectedItem.value?.let { item ->
                        if ((event.action == KeyEvent.ACTION_DOWN)) return@let true
                        val items = groupItems.value
                        val index = items.indexOfFirst { it.id == item.id }
                        // Guards both a missing channel and the last position; after removeAt the
                        // list is one shorter, so index + 1 is at most its size.
                        if (index != -1 && index < items.size - 1) {
                            val newList = items.toMutableList().apply {
                                val value = items[index]
                                removeAt(index)
                                add(index + 1, value)
                            }
                            groupItems.value = newList
                        }
                        return@let true
                    } ?: if (selectionMode.value) {
                        if (binding?.fourthCard?.hasFocus() == true) {
                            true
                        } else {
                            false
                        }
                    } else false
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Any selection consumes LEFT; in selection mode with nothing selected, focus
                    // returns to fourthCard.
                    selectedItem.value?.let { true } ?: if (selectionMode.value) {
                        if ((event.action == KeyEvent.ACTION_DOWN)) {
                            binding?.fourthCard?.requestFocus()
                        }
                        true
                    } else false
                }

                else -> return false
            }
        } catch (t: Throwable) {
            // Any failure while handling a key leaves the key unhandled, so the default dialog
            // behaviour runs.
            return false
        }
    }
}
