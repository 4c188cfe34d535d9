package com.solsanor.iptv.scenes.vod_details

import app.tv.epg.AppHelpers
import app.vod.resolvers.SearchResolver
import cf.DiInstances
import com.google.android.gms.internal.firebase_auth_api.w7_2
import fr.selleren.domain.entities.Movie
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import app.media.model.Category
import app.media.model.SeriesItem
import app.media.model.VodItem
import app.di.AppInjection

class OtherQualitiesLoader {
    /**
     * Returns null for a missing value and also when no other sources are found. It never returns
     * an empty list.
     */
    suspend operator fun invoke(result: Result<Any?>?): List<Any>? {
        // Load other qualities from whichever concrete type is present.
        val value = result?.getOrNull() as VodItem?
        val di = AppInjection.injection
        val injection = di.di
        // SearchResolver is looked up in the DI container through its generic type token on every
        // call.
        val token = typeToken(SearchResolverTypeRef().superType) as JVMTypeToken<SearchResolver>
        val search = DiInstances.instance(injection, GenericJVMTypeTokenDelegate(token, SearchResolver::class.java), null)
            .provideDelegate(null, delegatedProperties[0])
        // Only Movie and SeriesItem are looked up. Null skips the lookup, and any other type
        // throws.
        val list = when (value) {
            is Movie -> search.value.findOtherSources(Category.CategoryType.Movies, value.getId())
            is SeriesItem -> search.value.findOtherSources(Category.CategoryType.Series, value.getId())
            null -> null
            else -> throw w7_2()
        }
        return list.takeIf { l -> !l.isNullOrEmpty() }
    }

    companion object {
        private val delegatedProperties = arrayOf(
            AppHelpers.createMutablePropertyReference(VodDetailsViewModel::class.java, "search", "<v#1>", 0)
        )
    }
}
