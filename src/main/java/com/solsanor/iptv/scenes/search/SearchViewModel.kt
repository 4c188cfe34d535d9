package com.solsanor.iptv.scenes.search

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import di.inject as instance
import app.presenters.ChannelRow
import app.vod.resolvers.SearchResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.drop
import app.media.model.SeriesItem
import fr.selleren.domain.entities.Channel
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SearchViewModel : ViewModel() {

    val query = MutableStateFlow("")

    private val context: Context by instance()
    private val resolver: SearchResolver by instance()
    val searchEnabled = MutableStateFlow(true)
    private var lastLanguageSearch = false

    /** The search settings toggle's state, as the settings screen reads it. */
    val enabled: StateFlow<Boolean> get() = searchEnabled

    /** The same state under the name the settings card's click listener writes. */
    val optionEnabled: MutableStateFlow<Boolean> get() = searchEnabled

    /** Flips the search settings toggle. */
    fun toggle() {
        searchEnabled.value = !searchEnabled.value
    }

    init {
        // The toggle filters duplicates (the same title in several categories): flipping it runs
        // the current query again, so the results follow it.
        viewModelScope.launch { searchEnabled.drop(1).collect { onQuery(query.value, lastLanguageSearch) } }
    }

    /** With the toggle on, each row keeps one item per name. */
    private fun List<ChannelRow>.filtered(): List<ChannelRow> = if (!searchEnabled.value) this
    else map { row -> row.copyWithItems(row.items.distinctBy { (it as? Channel)?.name ?: (it as? SeriesItem)?.name ?: it.id }) }

    /** The text watchers' name for [onQuery]. */
    fun updateQuery(queryString: String, isLanguageSearch: Boolean) = onQuery(queryString, isLanguageSearch)


    /**
     * Each call supersedes the previous search: the query is stored first and the running job is
     * cancelled.
     */
    fun onQuery(queryString : String, isLanguageSearch : Boolean){
        query.value = queryString
        lastLanguageSearch = isLanguageSearch

        searchJob?.cancel()
        isLoading.value = true
        searchJob = viewModelScope.launch(Dispatchers.IO) {
            if(isLanguageSearch){
                val content = resolver.searchByLanguage(queryString)
                // Cancellation may not stop a resolver call already in progress. Comparing with
                // the latest query keeps an older, slower search from overwriting newer results.
                if(queryString != query.value)
                    return@launch
                resultItems.emit(content.filtered())
            } else{
                val content = resolver.search(queryString)

                if(queryString != query.value)
                    return@launch
                resultItems.emit(content.filtered())
            }
            isLoading.value = false
        }

    }

    private val resultItems = MutableStateFlow<List<ChannelRow>>(listOf())
    val results: StateFlow<List<ChannelRow>> get() = resultItems
    /** The same results under the name the live search's empty-state collector reads. */
    val resultList: StateFlow<List<ChannelRow>> get() = resultItems
    val isLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> get() = isLoading
    private var searchJob: Job? = null

    /** True while the latest search has no result (the "no result" text may show). */
    val visible: Flow<Boolean> = resultItems.map { it.isEmpty() }

    /** Whether a search is running. */
    val stage: StateFlow<Boolean> get() = isLoading
}
