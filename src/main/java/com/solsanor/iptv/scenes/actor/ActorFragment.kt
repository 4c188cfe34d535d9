/*
 * Shows an actor's page as rows built from the view model's state stream. onCreate asks the view
 * model to load the id in the "actorId" argument, and onScopeReady collects each state snapshot
 * into header, loading and recommendation rows for a Leanback grid. An error shows a dialog and
 * empties the grid.
 */
package com.solsanor.iptv.scenes.actor

import android.os.Bundle
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.withMainContext
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.studio.jplayflix.R
import com.solsanor.iptv.databinding.FragmentActorBinding
import androidx.leanback.widget.DiffCallback as ItemCallbackBase
import fr.selleren.domain.resolvers.FullDetailsActor
import app.presenters.ChannelRow as ItemsState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.media.model.Identifiable
import app.nav.NavPath as MyNavigator
import app.nav.navPathViewModels as viewModelsByDestination
import app.ui.rows.ActorHeaderDelegate
import app.ui.rows.LoadRow
import app.ui.rows.LoadingActorDelegate
import app.ui.rows.RecommendationRowDelegate

class ActorFragment : BindingFragment<FragmentActorBinding>(FragmentActorBinding::inflate) {

    private val viewModel by viewModelsByDestination<ActorViewModel, MyNavigator.Actor>()

    /**
     * The row's class picks its presenter: FullDetailsActor draws the header, ItemsState a
     * recommendation row and LoadRow the loading placeholder.
     */
    private val adapter = ArrayObjectAdapter(ClassPresenterSelector().apply {
        addClassPresenter(FullDetailsActor::class.java, ActorHeaderDelegate())
        addClassPresenter(ItemsState::class.java, RecommendationRowDelegate())
        addClassPresenter(LoadRow::class.java, LoadingActorDelegate())
    })

    /**
     * Built on first use inside withMainContext and reused; the empty message is replaced before
     * each show.
     */
    private val errorDialog by lazy {
        MaterialAlertDialogBuilder(requireContext(), 0)
            .setTitle(R.string.information)
            .setMessage("")
            .setPositiveButton(R.string.got_it) { _, _ -> }
            .create()
    }

    override fun FragmentActorBinding.onBindingCreated() {
        gridView.adapter = ItemBridgeAdapter(this@ActorFragment.adapter)
    }

    override fun onScopeReady(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            // Rows keep a fixed order: while loading with actor A the list is [A, LoadRow(A)], and
            // once finished with movies M and no series it is [A, M]. Finished with neither
            // throws, which ends the upstream flow.
            viewModel.state
                .filterNotNull()
                .onEach { state ->
                    // Loading finished without any content for this actor
                    if (!state.isLoading && state.movies == null && state.series == null) {
                        throw NoActorException()
                    }
                }
                .map { state ->
                    listOfNotNull<Identifiable>(
                        state.actor,
                        if (state.isLoading) LoadRow(state.actor) else null,
                        state.movies,
                        state.series
                    )
                }
                .catch { error ->
                    withMainContext {
                        errorDialog.setMessage(
                            if (error is NoActorException)
                                "Nothing found"
                            else
                                getString(
                                    R.string.an_error_occured, error.message ?: error::class.java.simpleName
                                )
                        )
                        errorDialog.show()
                    }
                    // Emitting an empty list clears the grid; the flow then completes, so no later
                    // states arrive.
                    emit(emptyList())
                }
                .collectLatest { items ->
                    delay(300)
                    // collectLatest cancels the 300 ms wait when a newer list comes, so only a
                    // list that stays current that long reaches the adapter.
                    withMainContext {
                        adapter.setItems(items, DiffCallback())
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = viewModel
        // getLong returns 0 when "actorId" is absent.
        val id = MyNavigator.Actor(requireArguments().getLong("actorId")).actorId
        viewModel.load(id)
    }

    class DiffCallback : ItemCallbackBase<Identifiable>() {
        /**
         * Always false, so setItems replaces every row on each update.
         */
        override fun areItemsTheSame(oldItem: Identifiable, newItem: Identifiable): Boolean = false
        override fun areContentsTheSame(oldItem: Identifiable, newItem: Identifiable): Boolean {
            return oldItem::class.java == newItem::class.java
        }
    }

    class NoActorException : Exception()

    data class State(
        val isLoading: Boolean,
        val actor: FullDetailsActor?,
        val movies: ItemsState?,
        val series: ItemsState?
    )
}
