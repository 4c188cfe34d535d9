/*
 * Shows the live categories of one server, chosen by the "id" argument, as a header followed by
 * one navigation row per category, and writes that list back when the screen saves. The
 * restartable job fetches the categories into categoriesState, then follows that state to fill the
 * adapter. saveChanges reads the same state, so it saves whatever list the state holds at that
 * moment.
 */
package com.solsanor.iptv.scenes.settings

import multichoice.settings.ItemCallbacks.Companion.DIFF_CALLBACK
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.utils.runOnMain as updateOnMain
import com.studio.jplayflix.R
import di.injection
import fr.selleren.domain.resolvers.CategoriesResolver
import com.solsanor.iptv.scenes.settings.SettingsItem.NavItem as ClickableItem
import com.solsanor.iptv.scenes.settings.SettingsItem.HeaderItem
import com.solsanor.iptv.scenes.settings.SettingsItem.NavTarget
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.media.model.Category
import app.media.model.Category.CategoryType
import org.kodein.di.instance
import app.vod.resolvers.ServerRepository
import app.settings.SimpleSettingsFragment

class LiveCategoriesFragment : SimpleSettingsFragment() {
    /**
     * Shared by the display flow and saveChanges; it stays empty until the first fetch completes.
     */
    private val categoriesState = MutableStateFlow<List<Category>>(emptyList())

    /**
     * Kept so that a repeated save cancels the earlier one before starting a new one.
     */
    private var saveJob: Job? = null

    override fun launchRestartableJobs(scope: CoroutineScope) {
        super.launchRestartableJobs(scope)
        scope.launch(
            context = Dispatchers.Default,
        ) {
            val resolver: ServerRepository by injection.instance()
            val categoryResolver: CategoriesResolver by injection.instance()
            val profiles = resolver.fetchServers()
            // first throws if no server carries the requested id, which ends this coroutine before
            // anything is shown.
            val server = profiles.first { it.id == requireArguments().getLong("id") }
            val categories = categoryResolver.fetchGroups(
                playlistType,
                server,
                true
            )
            categoriesState.value = categories
            // The count is taken once from this fetch, so 12 categories give the categories string
            // followed by "(12)". It does not follow later changes to categoriesState.
            val header = "${getString(R.string.categories)} (${categories.size})"
            val headerItem = listOf(HeaderItem(header))
            // Each row links to a path built from the server id and the category id, so server 5
            // and category 42 give /playlist/5/channels/42.
            val mappedItems = categoriesState.map { categories ->
                categories.map { category ->
                    val path = "/playlist/${requireArguments().getLong("id")}/channels/${category.id}"
                    ClickableItem(
                        category.categoryName,
                        NavTarget.StringTarget(path),
                    )
                }
            }
            // collectLatest drops a pending update when a newer list arrives, and the adapter is
            // only touched on the main thread.
            mappedItems.collectLatest { items ->
                updateOnMain {
                    adapter.setItems(headerItem + items, DIFF_CALLBACK)
                }
            }
        }
    }
    private val playlistType = CategoryType.Live

    override fun saveChanges(): Boolean {
        // While loading, nothing is saved, yet true is still returned below.
        if (!loadingFlow.value) {
            saveJob?.cancel()
            // Stores the edited categories, then leaves the screen
            saveJob = lifecycleScope.launch(Dispatchers.Default) {
                val resolver: ServerRepository by injection.instance()
                val categoryResolver: CategoriesResolver by injection.instance()
                val server = resolver.fetchServers().first { it.id == requireArguments().getLong("id") }
                categoryResolver.saveGroups(playlistType, server, categoriesState.value)
                // Navigation must run on the main thread and happens only after saveGroups has
                // returned.
                updateOnMain {
                    findNavController().popBackStack()
                }
            }
        }
        return true
    }
    companion object {
        const val DEFAULT_ID = 0
    }
}
