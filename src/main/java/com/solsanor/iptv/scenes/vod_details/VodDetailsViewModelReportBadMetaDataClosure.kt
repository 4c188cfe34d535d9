/*
 * Marks the item currently loaded in the details view model as having bad metadata and then
 * reloads it. The loaded item is read from the model state. For a Movie or a Series, a copy with
 * badMetaData set to true is written through the matching resolver's repository. Finally,
 * model.query is called with the item's id and its category type.
 */
package com.solsanor.iptv.scenes.vod_details

import di.injection
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.resolvers.SeriesResolver
import kotlinx.coroutines.CoroutineScope
import app.media.model.Category
import app.media.model.Series
import org.kodein.di.instance
import app.seasons.VodDetailsArguments

class VodDetailsViewModelReportBadMetaDataClosure(
    private val model: VodDetailsViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Does nothing when the state is null or holds a failed result.
        val item = model.state.value?.getOrNull() ?: return
        when (item) {
            is Movie -> {
                val resolver: MovieResolver by injection.di.instance()
                resolver.repository.update(item.copy(badMetaData = true))
            }
            is Series -> {
                val resolver: SeriesResolver by injection.di.instance()
                resolver.repository.update(item.copy(badMetaData = true))
            }
        }
        // This runs after the repository update, and also for items that matched neither branch.
        // The type argument is Movies only for a Movie and Series otherwise.
        model.query(
            VodDetailsArguments(item.id, if (item is Movie) Category.Type.Movies else Category.Type.Series),
            true
        )
    }
}
