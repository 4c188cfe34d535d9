package com.solsanor.iptv.scenes.live_tv.fragments.add_multiple_channels

import androidx.leanback.widget.a_2
import di.inject
import app.media.model.Category
import app.vod.resolvers.ServerRepository
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.ChannelResolver
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

class MultipleChannelSelectionFragment : BaseBrowseInjectionFragment() {

    private val categoriesResolver: CategoriesResolver by inject()
    private val channelResolver: ChannelResolver by inject()
    private lateinit var categoriesAdapter: a_2
    private val selectedCategory = MutableStateFlow<Category?>(null)
    /**
     * Cold flow: each collector resolves the repository and calls fetchServers() again.
     */
    private val profiles = flow {
        val resolver: ServerRepository by inject()
        emit(resolver.fetchServers())
    }

    // Waits briefly, then publishes the category at the given position, or null when out of range.
    private suspend fun updateSelectedChannel(
        selectedCategory: MutableStateFlow<Category?>,
        categoriesAdapter: a_2,
        position: Int
    ) {
        // Suspends 100 ms before publishing; if the calling coroutine is cancelled during this
        // wait, no value is published.
        delay(100L)
        // Position -1, or any position above d() - 1, publishes null without calling a(position).
        selectedCategory.value = if (position == -1 || position > categoriesAdapter.d() - 1)
            null else categoriesAdapter.a(position) as Category?
    }

}
