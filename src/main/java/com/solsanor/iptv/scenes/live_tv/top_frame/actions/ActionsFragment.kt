/*
 * Shows, in the live TV top frame, a list built from the currently selected channel, split into
 * groups, each starting with a header. The list reuses the captions layout, hiding the parts it
 * does not need, and is fed through a Leanback ArrayObjectAdapter bridged into secondaryList. Each
 * time the selected channel id changes, the channel is mapped by
 * ActionsFragmentLaunchRestartableJobsSourcesClosure2. The result is then grouped and pushed into
 * the adapter on the UI thread.
 */
package com.solsanor.iptv.scenes.live_tv.top_frame.actions

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.createViewModelLazy
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import androidx.navigation.fragment.findNavController
import app.captions.ItemDiffCallback
import app.livetv.OtherSourceViewHolderFactory as ChannelTextAdapter
import app.livetv.FadingEdgeDecoration as ListItemDecoration
import app.livetv.TextItemAdapter
import app.livetv.header.ChannelItem
import app.reflect.AnnotationLookup.find as findNavPathAnnotation
import app.tv.keys.MultiKeyListener
import com.solsanor.iptv.databinding.FragmentLiveTopFrameCaptionsBinding
import app.nav.NavPath as MyNavigator
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.withUiContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class ActionsFragment : BindingFragment<FragmentLiveTopFrameCaptionsBinding>(
    bindingFactory = FragmentLiveTopFrameCaptionsBinding::inflate
) {

    // The view model is scoped to the back stack entry of the live TV navigation path.
    private val viewModel: LiveTvViewModel by run {
        // The cast throws if the annotation found for MyNavigator.LiveTv is not a
        // MyNavigator.MyNavPath.
        val path = (findNavPathAnnotation(MyNavigator.LiveTv::class.java) as MyNavigator.MyNavPath).path
        // Lazy, so findNavController is only called when the view model is first used, not while
        // the fragment is being constructed.
        val backStackEntry = lazy { findNavController().getBackStackEntry(path) }
        createViewModelLazy(
            LiveTvViewModel::class,
            { backStackEntry.value.viewModelStore },
            { backStackEntry.value.defaultViewModelCreationExtras },
            { backStackEntry.value.defaultViewModelProviderFactory }
        )
    }

    /**
     * Strings become headers and ChannelItem values become rows; any other item makes getPresenter
     * throw IllegalStateException with an empty message.
     */
    private val listAdapter = ArrayObjectAdapter(object : PresenterSelector() {
        val channelPresenter = ChannelTextAdapter()
        val headerPresenter = TextItemAdapter()

        override fun getPresenter(item: Any?): Presenter {
            return when (item) {
                is String -> headerPresenter
                is ChannelItem -> channelPresenter
                else -> error("")
            }
        }
    })
    private val itemDecoration = ListItemDecoration()
    private val diffCallback = ItemDiffCallback()

    /**
     * Hides the audio list, both labels and the divider, so only secondaryList remains visible.
     */
    override fun FragmentLiveTopFrameCaptionsBinding.onBindingCreated() {
        audios.isVisible = false
        leftLabel.isVisible = false
        rightLabel.isVisible = false
        divider.isVisible = false
        val bridgeAdapter = ItemBridgeAdapter(listAdapter)
        secondaryList.apply {
            adapter = bridgeAdapter
            addItemDecoration(itemDecoration)
            setOnUnhandledKeyListener(
                MultiKeyListener(this@onBindingCreated, 1, this@ActionsFragment)
            )
            // Spacing and padding are raw pixel values; the horizontal padding is kept and only
            // the top (50) and bottom (96) change.
            setItemSpacing(16)
            setPadding(paddingLeft, 50, paddingRight, 96)
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                // Centres the list horizontally between its constraints.
                horizontalBias = 0.5f
            }
        }
    }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        // Re-emitting the same channel id does not restart the work, and mapLatest cancels an
        // unfinished mapping when a new id arrives.
        val sources = viewModel.selectedChannel
            .distinctUntilChangedBy { it?.id }
            .mapLatest(ActionsFragmentLaunchRestartableJobsSourcesClosure2())
            .map {
                // Flattens the channels into each group's header followed by its channels.
                val r = mutableListOf<Any>()
                // groupBy keeps the order in which groups first appear, and a null group name
                // falls under "Playlist": [A(g1), B(null), C(g1)] becomes ["g1", A, C, "Playlist",
                // B].
                it.groupBy { a -> a.groupName ?: "Playlist" }
                    .forEach { (key, items) ->
                        r.add(key)
                        r.addAll(items)
                    }
                r
            }
        // Collection runs on IO, and collectLatest drops an adapter update that is still pending
        // once a newer list arrives.
        scope.launch(Dispatchers.IO) {
            sources.collectLatest { items ->
                withUiContext {
                    // The diff callback lets the adapter update only the rows that changed.
                    listAdapter.setItems(items, diffCallback)
                }
            }
        }
    }

}
