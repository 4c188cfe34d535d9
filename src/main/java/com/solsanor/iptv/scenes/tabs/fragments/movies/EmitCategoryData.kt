/*
 * Emits one SeriesGroupData for a category group, holding the category's cached movies without the
 * hidden ones.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import app.media.model.Category
import app.series.SeriesGroupData
import fr.selleren.domain.resolvers.FetchMode
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<SeriesGroupData>.emitCategoryData(model: MoviesViewModel, group: GroupItem) {
    // Throws ClassCastException unless group is a CategoryHolder whose category is a Category.
    val category = (group as GroupItem.CategoryHolder<*>).category as Category
    val movies = model.movieResolver().fetchByCategory(category.id, FetchMode.CACHED)
    emit(SeriesGroupData(group, movies.filterNot { it.isHidden }))
}
