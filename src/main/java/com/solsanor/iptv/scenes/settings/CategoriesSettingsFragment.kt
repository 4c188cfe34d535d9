/*
 * Shows one server's categories of one type as checkable rows, and starts a save when isLoading is
 * called. Once the scope is ready, it loads the categories into a state flow. Each new value of
 * that flow is mapped to toggle rows, which are placed after fixed quick-action rows. The quick
 * actions and the toggles all replace the flow's list with edited copies, so that flow is the
 * single edited state.
 */
package com.solsanor.iptv.scenes.settings

import multichoice.settings.ItemCallbacks.Companion.DIFF_CALLBACK as ItemDiffCallback
import androidx.lifecycle.lifecycleScope
import com.solsanor.iptv.utils.runOnMain as withUi
import com.studio.jplayflix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job as JobScopeHolder
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import di.inject
import app.media.model.Category
import fr.selleren.domain.resolvers.CategoriesResolver
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import app.vod.resolvers.ServerRepository
import app.settings.SimpleSettingsFragment

class CategoriesSettingsFragment : SimpleSettingsFragment() {

    /**
     * Holds the latest save launched by isLoading; it is cancelled before a new save starts, so at
     * most one save from here runs at a time.
     */
    private var saveJob: JobScopeHolder? = null
    /**
     * Each assignment of a new list re-renders every row through the collector in onScopeReady.
     */
    private val categories = MutableStateFlow<List<Category>>(emptyList())

    /** The categories as edited on the page, which the save compares with the stored ones. */
    internal val categoriesState get() = categories

    override fun onScopeReady(scope: CoroutineScope) {
        super.onScopeReady(scope)

        scope.launch(Dispatchers.Main) {
            val resolver: ServerRepository by inject()
            val categoryResolver: CategoriesResolver by inject()

            // first throws if no server matches the "id" argument, which ends this coroutine
            // before any rows appear.
            val profile =
                resolver
                    .fetchServers()
                    .first { it.id == requireArguments().getLong("id") }

            // The cast throws if "type" is absent or holds another type.
            val categoryType =
                requireArguments().getSerializable("type") as Category.CategoryType

            val fetchedCategories =
                categoryResolver.getCategories(categoryType, profile, true)

            categories.value = fetchedCategories

            // The header count comes from the fetched list and never changes: after fetching 12
            // categories it reads "Categories (12)", whatever is toggled later.
            val quickActions = listOf(
                SettingsItem.HeaderItem(getString(R.string.quick_actions)),

                SettingsItem.ActionItem(
                    title = getString(R.string.select_all),
                    false,
                    onClick = {
                        categories.value =
                            categories.value.map { it.copy(isHidden = false) }
                    }
                ),

                SettingsItem.ActionItem(
                    title = getString(R.string.deselect_all),
                    false,
                    onClick = {
                        categories.value =
                            categories.value.map { it.copy(isHidden = true) }
                    }
                ),

                SettingsItem.HeaderItem(
                    "${getString(R.string.categories)} (${fetchedCategories.size})"
                )
            )

            // A checked toggle means the category is not hidden. collectLatest drops an unfinished
            // UI update when a newer list arrives, and this collection never ends on its own.
            categories
                .map { currentCategories ->
                    currentCategories.map { category ->
                        SettingsItem.ToggleItem(
                            title = category.categoryName,
                            value = !category.isHidden,
                            useCheck = true,
                            onToggle = {
                                categories.value =
                                    categories.value.map { item ->
                                        if (item.id == category.id)
                                            // Every item with the tapped id flips, so categories
                                            // with duplicate ids change together.
                                            item.copy(isHidden = !item.isHidden)
                                        else item
                                    }
                            }
                        )
                    }
                }
                .collectLatest { toggles ->
                    withUi {
                        // Quick actions come before the toggles, so the header items render above
                        // the categories.
                        adapter.setItems(quickActions + toggles, ItemDiffCallback)
                    }
                }
        }
    }

    override fun isLoading(): Boolean {

        // While loading is in progress, it returns without starting a save.
        if (loadingFlow.value) return true

        saveJob?.cancel()

        saveJob = lifecycleScope.launch(
            Dispatchers.Main,
            block = CategoriesSettingsFragmentSaveChangesClosure(this)
        )

        // Both paths return true.
        return true
    }
}
