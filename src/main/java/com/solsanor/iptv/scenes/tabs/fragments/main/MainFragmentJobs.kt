package com.solsanor.iptv.scenes.tabs.fragments.main

import androidx.leanback.widget.ItemBridgeAdapter
import app.cards.MyListRowViewHolder
import app.home.profiles.FavoriteChangedCollector
import app.home.profiles.GroupsChangedCollector
import app.home.profiles.OnProfilesChangedJob
import app.home.profiles.PendingChangedJob
import app.header.HeaderState
import com.solsanor.iptv.StateUtils
import di.injection
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.kodein.di.instance
import com.solsanor.iptv.utils.runOnMainThread
import tiles.HeaderDetails
import viewstate.DetailsState

/**
 * Builds the rows made from local data (recently watched, watchlist, channel groups) each time the
 * screen starts, so a film or channel just watched shows up on return.
 */
suspend fun MainFragment.launchRestartableJob(model: MainViewModel) = coroutineScope {
    launch { PendingChangedJob(model).run() }
    launch { FavoriteChangedCollector(model)() }
    launch { GroupsChangedCollector(model)() }
}

/**
 * Rebuilds the rows that depend on the playlist (trending, recently added) whenever the playlist
 * being loaded changes, and the local rows its reset drops; the same playlist again keeps the rows it has.
 */
suspend fun ProfileFlowCollector(fragment: MainFragment, model: MainViewModel) {
    val appState: StateUtils by injection.di.instance()
    // The same playlist loaded again (a new copy of it) doesn't cancel the rows still loading for it.
    appState.loading.map { listOfNotNull(it) }.distinctUntilChangedBy { list -> list.map { it.uuid } }.collectLatest { profiles ->
        val changed = profiles.map { it.uuid } != model.profileUuids
        coroutineScope {
            with(OnProfilesChangedJob(profiles, model)) { start() }
            // A change of playlist drops the channel rows, which this start of the screen may have built already: build them again.
            if (changed) launch { fragment.launchRestartableJob(model) }
        }
        model.profileUuids = profiles.map { it.uuid }
    }
}

/**
 * Puts the focus back on the row and the card that had it when the screen was left, once the rows
 * are there.
 */
suspend fun ResumeGridScroller(fragment: MainFragment) {
    val (row, item) = fragment.lastSelection
    val grid = fragment.binding.rows
    while ((grid.adapter?.itemCount ?: 0) <= row) delay(100)
    grid.selectedPosition = row
    var rowHolder: MyListRowViewHolder? = null
    while (rowHolder == null) {
        rowHolder = (grid.findViewHolderForAdapterPosition(row) as? ItemBridgeAdapter.ViewHolder)
            ?.viewHolder as? MyListRowViewHolder
        if (rowHolder == null) delay(100)
    }
    rowHolder.binding.grid.selectedPosition = item
}

/**
 * Shows the focused card's details in the header: those onItemSelectedDetails sets, then the fuller
 * ones a fetch of the item's details sets. Their "title" is the item's backdrop (UtilsKt's title),
 * their display name or subtitle the name shown, and a DetailsState's category its logo.
 */
suspend fun MainFragment.collectHeader(model: MainViewModel) = model.detailsState.collectLatest { details ->
    val state = when (details) {
        is HeaderDetails -> HeaderState(details.subtitle, details.overview, details.chips, details.title, null)
        is DetailsState -> HeaderState(details.displayName, details.description, details.chips, details.title, details.category)
        else -> null
    }
    runOnMainThread { presenter.bind(state, binding?.header) }
}
