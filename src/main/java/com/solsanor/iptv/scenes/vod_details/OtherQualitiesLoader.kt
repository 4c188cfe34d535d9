package com.solsanor.iptv.scenes.vod_details

import app.vod.resolvers.SearchResolver
import fr.selleren.domain.entities.Movie
import org.kodein.di.instance
import app.media.model.Category
import app.media.model.SeriesItem
import app.media.model.SeriesItem as VodItem
import app.di.AppInjection

class OtherQualitiesLoader {
    /**
     * Returns null for a missing value and also when no other sources are found. It never returns
     * an empty list.
     */
    suspend operator fun invoke(result: Result<Any?>?): List<Any>? {
        // Load other qualities from whichever concrete type is present.
        val value = result?.getOrNull() as VodItem?
        // SearchResolver is looked up in the DI container on every call.
        val search: SearchResolver by AppInjection.injection.di.instance()
        // Only Movie and SeriesItem are looked up. Null skips the lookup, and any other type
        // throws.
        val list = when (value) {
            is Movie -> search.findOtherSources(Category.CategoryType.Movies, value.id)
            is SeriesItem -> search.findOtherSources(Category.CategoryType.Series, value.id)
            null -> null
            else -> throw NoWhenBranchMatchedException()
        }
        return list.takeIf { l -> !l.isNullOrEmpty() }
    }
}
