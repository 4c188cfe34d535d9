/*
 * Saves the visibility edits made in a CategoriesSettingsFragment. It loads the server and
 * category type named in the fragment's arguments, refetches that server's categories, and writes
 * back each edited category whose isHidden changed. It then clears the loading state and passes
 * control to SaveChangesHandler.
 */
package com.solsanor.iptv.scenes.settings

import app.di.AppInjection
import app.ui.LoadingStateSource
import app.vod.resolvers.ServerRepository
import com.solsanor.iptv.utils.runBlock
import app.media.model.Category
import fr.selleren.domain.resolvers.CategoriesResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.datetime.Instant
import kotlinx.datetime.Clock
import org.kodein.di.Instance
import org.kodein.type.generic

class CategoriesSettingsFragmentSaveChangesClosure(
    private val fragment: CategoriesSettingsFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            fragment.loadingFlow.value = true
            val resolver: ServerRepository by AppInjection.injection.di.Instance(
                generic<ServerRepository>(),
                null
            )
            val categoryResolver: CategoriesResolver by AppInjection.injection.di.Instance(
                generic<CategoriesResolver>(),
                null
            )
            // first throws when no server matches the "id" argument; the finally block still runs,
            // but the delay and handoff at the end are skipped.
            val server = resolver.fetchServers().first { it.id == fragment.requireArguments().getLong("id") }
            val type = fragment.requireArguments().getSerializable("type") as Category.CategoryType
            val categoriesList = categoryResolver.getCategories(type, server, true)
            // Keyed by id, so if two entries share an id, the last one wins.
            val categories = categoriesList.map { it.id to it }.toMap()
            val allCategories = fragment.categoriesState.value.map { it.id to it }.toMap()

            // Persist only the categories whose visibility differs from the stored one
            allCategories.forEach { (t, u) ->
                val category = categories[t]
                // Categories missing from the refetched list are skipped, and the fragment's
                // edited copy u is what gets saved.
                if (category != null && category.isHidden != u.isHidden) {
                    categoryResolver.updateCategory(u)
                }
            }
        } finally {
            val stateUtils: LoadingStateSource by AppInjection.injection.di.Instance(
                generic<LoadingStateSource>(),
                null
            )
            // This runs whether or not saving failed, emitting the current time as a cancel signal
            // before the loading flag is cleared.
            stateUtils.cancelRequests.tryEmit(Clock.System.now())
            fragment.loadingFlow.value = false
        }
        delay(150)
        runBlock(SaveChangesHandler(fragment))
    }
}
