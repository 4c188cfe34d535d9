/*
 * Emits a category's movies as one list with hidden movies dropped; unlike emitCategoryData, it
 * passes no FetchMode.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import app.media.model.Category
import fr.selleren.domain.entities.Movie
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<List<Movie>>.emitCategoryMovies(model: MoviesViewModel, category: Category) {
    emit(model.movieResolver().fetchCategoryMovies(category.id).filterNot { it.isHidden })
}
