/*
 * Saves edits from a live categories screen: it sets the saving flag, finds the server matching
 * the fragment's "id" argument, reloads that server's categories and writes back only those whose
 * hidden flag changed. The flag is cleared on failure before rethrowing and on success, then after
 * a short pause the follow-up block runs on the UI thread.
 */
package com.solsanor.iptv.scenes.settings

import com.solsanor.iptv.utils.runOnUi
import di.inject
import fr.selleren.domain.resolvers.CategoriesResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import app.vod.resolvers.ServerRepository

class LiveCategoriesFragmentSaveChangesClosure(
    private val fragment: LiveCategoriesFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            fragment.saving.value = true
            val resolver: ServerRepository by inject()
            val categoryResolver: CategoriesResolver by inject()
            // first throws if no server has the argument id, and the catch below clears the saving
            // flag.
            val server = resolver.fetchServers().first { candidate ->
                candidate.id == fragment.requireArguments().getLong("id")
            }

            val refreshFromNetwork = true
            val savedById = categoryResolver.getCategories(fragment.categoryType, server, refreshFromNetwork)
                .associateBy { saved -> saved.id }
            // associateBy keeps the last category per id, so duplicate ids collapse to one entry.
            val editedById = fragment.categories.value.associateBy { edited -> edited.id }
            for (next in editedById.entries) {
                // Edited ids missing from the reloaded list give null here and are skipped.
                val category = savedById[next.key]
                // Only categories whose hidden flag was changed are written back
                if (category == null || category.isHidden == next.value.isHidden) {
                    continue
                }
                categoryResolver.updateCategory(next.value)
            }
        } catch (e5: Throwable) {
            fragment.saving.value = false
            throw e5
        }
        fragment.saving.value = false
        delay(150L)
        runOnUi(LiveCategoriesFragmentSaveChangesBlock(fragment))
    }
}
