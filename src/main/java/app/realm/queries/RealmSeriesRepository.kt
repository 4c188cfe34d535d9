package app.realm.queries

import app.core.Logger2 as Logger
import app.mapping.EntityMapper
import app.media.model.Category
import app.media.model.Series
import app.media.model.Visual
import app.navigation.support.toImageUrl
import app.navigation.support.whereIn
import fr.selleren.domain.resolvers.FetchMode
import app.realm.RealmDatabase
import app.realm.equalToBoolean
import app.realm.whereBetween
import app.tmdb.TmdbTitleCleaner
import fr.selleren.data.realm.entities.RealmCategory
import fr.selleren.data.realm.entities.RealmCategoryUserData
import fr.selleren.data.realm.entities.RealmEpisodeUserData
import fr.selleren.data.realm.entities.RealmSeries
import fr.selleren.domain.tmdb.models.GetVodDetailsResult
import io.realm.Case
import io.realm.Sort

class RealmSeriesRepository(
    private val realm: RealmDatabase
) {

    companion object {
        private val SeriesIdProperty = RealmEpisodeUserData::series_id
        
        /**
         * Lowercases, turns every run of non-letter, non-digit characters into one space and
         * trims, e.g. "The Office (US)!" becomes "the office us".
         */
        fun normalizeTitle(title: String): String {
            return title
                .lowercase()
                .replace(Regex("[^\\p{L}\\p{Nd}]+"), " ")// Remove punctuation and special characters (keep letters and digits)
                .trim()// Trim whitespace
                .replace(Regex("\\s+"), " ")// Normalize multiple spaces to single space
        }

    }

    private val CategoryUserDataHiddenProperty = RealmCategoryUserData::is_hidden

    suspend fun findFromTmdbInternal(
        vodDetailsResults: List<GetVodDetailsResult>
    ): List<Series> {
        // Get hidden category IDs
        val hiddenCategoryIds = realm.mainDatabase
            .where(RealmCategoryUserData::class.java)
            .equalToBoolean(CategoryUserDataHiddenProperty, true)
            .findAll()
            .map { it.category_id }
            .toTypedArray()

        // List of tmdbs of found series by query
        val foundTmdbs =  vodDetailsResults.toMutableList()

        // Get series where exact match by tmdb id
        val resultByTmdbId = realm.mainDatabase
            .where(RealmSeries::class.java)
            .whereIn(
                "tmdb_id",
                vodDetailsResults.mapNotNull { it.id }.toTypedArray()
            )
            .findAll()
            .filter { series ->
                series.category_id !in hiddenCategoryIds
            }
            .distinctBy {
                it.tmdb_id
            }

        // Entries already matched by exact TMDB id are dropped here, so the name search below only
        // runs for the remaining ones.
        resultByTmdbId.forEach { tmdbById ->
            foundTmdbs.removeIf(VodIdMatchPredicate(tmdbById))
        }

        val seriesByTmdbId = resultByTmdbId.map { series ->
            val vodItem =  vodDetailsResults.firstOrNull {
                it.id == series.tmdb_id
            }
            val backdrop = vodItem?.backdrop_path?.toImageUrl(
                size = TmdbImageSize.BackdropNormal
            )
            val poster = vodItem?.poster_path?.toImageUrl(
                size = TmdbImageSize.PosterNormal
            )
            EntityMapper.toSeries(
                series,
                null,
                null
            ).copy(
                visual = Visual(poster, backdrop, null)
            )
        }

        val seriesRealmResults = realm.mainDatabase.where(RealmSeries::class.java)

        // Each leftover TMDB entry adds its own name condition to one shared query; entries are
        // joined by OR, so a series matching any entry's name or original name is returned.
        foundTmdbs.forEachIndexed { index, tmdb ->
            val name = tmdb.name
            val originalName = tmdb.original_name

            var isConditionApply = false
            if (!name.isNullOrBlank()) {
                isConditionApply = true
                seriesRealmResults
                    .b(
                        name,
                        Case.INSENSITIVE
                    )
            }

            // The original name is only queried when it differs from the name, so an identical
            // title does not add a duplicate condition.
            if (
                (name != originalName) &&
                (!originalName.isNullOrBlank())
            ) {
                if (isConditionApply) {
                    // Join the next condition with OR
                    seriesRealmResults
                        .a
                        .b()
                    seriesRealmResults
                        .b
                        .i()
                }

                isConditionApply = true
                seriesRealmResults
                    .b(
                        originalName,
                        Case.INSENSITIVE
                    )
            }

            // OR between entries is only emitted when this entry added a condition and another
            // entry follows; with a single entry no join is needed, so the last entry never leaves
            // a trailing OR.
            if (
                (foundTmdbs.size != 1) &&
                (isConditionApply) &&
                (index < foundTmdbs.size - 1)
            ) {
                seriesRealmResults
                    .a
                    .b()
                seriesRealmResults
                    .b
                    .i()
            }
        }

        val seriesResults = seriesRealmResults
            .findAll()
            .filter { series ->
                series.category_id !in hiddenCategoryIds
            }
            .distinctBy {
                normalizeTitle(
                    title = TmdbTitleCleaner.clean(
                        it.name,
                        false
                    )
                )
            }

        val result = mutableListOf<Series>()
        seriesResults.forEach { series ->
            val seriesTitle = normalizeTitle(TmdbTitleCleaner.clean(series.name, false))

            // The first TMDB entry whose normalized name or original name equals the normalized
            // series title wins; series with no equal title are not added to the result.
            val tmdbItem = vodDetailsResults.firstOrNull { tmdb ->
                val tmdbOriginalName = tmdb.original_name?.let { normalizeTitle(it) }
                val tmdbName = tmdb.name?.let { normalizeTitle(it) }

                (seriesTitle == tmdbOriginalName) || (seriesTitle == tmdbName)
            }

            if (tmdbItem != null) {
                // Extract year from series title if present
                val seriesYearMatch = SeriesPatterns.yearPattern.find(
                    series.name ?: ""
                )
                // The last captured group of the year pattern is taken as the title year; a value
                // that does not parse as a number leaves it null and disables the year check.
                val titleYear = seriesYearMatch
                    ?.groups
                    ?.lastOrNull()
                    ?.value
                    ?.toIntOrNull()

                // Extract year from tmdb firstAirDate
                val tmdbYear = tmdbItem
                    .first_air_date
                    ?.take(4)
                    ?.toIntOrNull()
                    ?.takeIf { it in 1900..2099 }

                // If both years are present, check if they match
                if (titleYear != null && tmdbYear != null) {
                    val yearDiff = kotlin.math.abs(titleYear - tmdbYear)

                    // Allow 1 year difference
                    if (yearDiff > 1) {
                        Logger
                            .Companion
                            .warn(
                                logger = Logger.DEFAULT,
                                message = "Series ${series.name} is skipped, because it contains potential year $titleYear in title, and tmdb item has $tmdbYear  year release date"
                            )
                        return@forEach
                    }
                }

                val backdrop = tmdbItem.backdrop_path?.toImageUrl(
                    size = TmdbImageSize.BackdropNormal
                )
                val poster = tmdbItem.poster_path?.toImageUrl(
                    size = TmdbImageSize.PosterNormal
                )
                result += EntityMapper
                    .toSeries(
                        series,
                        null,
                        null
                    )
                    .copy(
                        visual = Visual(poster, backdrop, null),
                        tmdbId = tmdbItem.id
                    )
            }
        }

        // Name matches come first, so after distinctBy on tmdbId a name match is kept over an id
        // match with the same tmdbId; entries without a tmdbId are dropped before that.
        val resultsIncludingPriority = result + seriesByTmdbId
        return resultsIncludingPriority
            .filter {
                it.tmdbId != null
            }
            .distinctBy {
                it.tmdbId
            }
            .sortedWith(
                SeriesOrderComparator(
                    items = vodDetailsResults
                )
            )
    }

    suspend fun findLatestContent(
        fetchMode: FetchMode
    ): List<Series> {
        // Keyed by category id so the category filter below is a map lookup per category.
        val hiddenCategoryIds = realm
            .mainDatabase
            .where(RealmCategoryUserData::class.java)
            .equalToBoolean(CategoryUserDataHiddenProperty, true)
            .findAll()
            .associateBy {
                it.category_id
            }

        val allCategoryIds = realm
            .mainDatabase
            .where(RealmCategory::class.java)
            .whereBetween(
                field = RealmCategory::type,
                fromValue = Category.Type.Series.ordinal
            )
            .findAll()
            .toMutableList()
            .filter {
                !hiddenCategoryIds.containsKey(it.id)
            }
            .map {
                it.id
            }
            .toTypedArray()

        // Only series in visible series-type categories are returned, newest modification first,
        // capped at the fetch mode's limit.
        return realm
            .mainDatabase
            .where(RealmSeries::class.java)
            .whereIn(
                "category_id",
                allCategoryIds
            )
            .sort("last_modification_date", Sort.DESCENDING)
            .limit(
                fetchMode.limit
            )
            .findAll()
            .map {
                EntityMapper.toSeries(
                    it,
                    null,
                    null
                )
            }
    }
}
