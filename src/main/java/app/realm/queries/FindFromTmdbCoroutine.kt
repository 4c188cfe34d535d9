/*
 * Maps a list of TMDb results to stored movies in two passes. Movies whose TMDb id appears in the
 * list are matched directly, and those items are removed from a working copy. The remaining items
 * are searched by title with one OR-chained, case-insensitive contains query. A title hit is kept
 * only when its cleaned, normalized title equals a normalized TMDb title and the years agree. Both
 * passes drop movies in hidden categories, and the result follows the order of the input TMDb
 * list.
 */
package app.realm.queries

import app.core.Logger2 as Logger
import app.mapping.EntityMapper
import app.media.model.Visual
import app.navigation.support.AppUtils
import app.realm.equalToBoolean
import app.tmdb.TmdbTitleCleaner
import app.realm.queries.SeriesPatterns.YEAR_REGEX
import fr.selleren.data.realm.entities.RealmCategoryUserData
import fr.selleren.data.realm.entities.RealmMovie
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.tmdb.models.GetVodDetailsResult
import io.realm.Case
import kotlinx.coroutines.CoroutineScope

internal class FindFromTmdbCoroutine(
    private val repository: RealmMovieRepository,
    private val movieTmdbItems: List<GetVodDetailsResult>
) : suspend (CoroutineScope) -> List<Movie> {

    override suspend fun invoke(scope: CoroutineScope): List<Movie> {

        // Ids of categories the user marked hidden; both passes filter their movies out.
        val forbiddenCategoryIds = repository.realm.mainDatabase.where(RealmCategoryUserData::class.java)
            .equalToBoolean(RealmCategoryUserData::is_hidden, true)
            .findAll()
            .map { userData ->
                userData.category_id
            }
            .toTypedArray()

        // Working copy: items matched by TMDb id are removed below, so only unmatched items feed
        // the title search.
        val latestTmdbItems = movieTmdbItems.toMutableList()

        val tmdbRealmResults = repository.realm.mainDatabase.where(RealmMovie::class.java)
            .`in`(
                "tmdbId",
                movieTmdbItems.mapNotNull { item -> item.id }.toTypedArray()
            )
            .findAll()
            .filter { result -> forbiddenCategoryIds.contains(result.category_id).not() }

        // One movie per TMDb id, with poster and backdrop URLs built from the TMDb item rather
        // than from stored artwork.
        val tmdbList: List<Movie> = tmdbRealmResults.distinctBy { result -> result.tmdb_id }
            .map { result ->
                val tmdbItem = movieTmdbItems.find { item -> item.id == result.tmdb_id }

                // This removal runs eagerly within map, before the title query below reads
                // latestTmdbItems, so items already matched get no title condition.
                latestTmdbItems.removeIf { movie -> movie.id == result.tmdb_id }
                EntityMapper.toMovie(result, null, null)
                    .copy(
                        visual = Visual(
                            tmdbItem?.poster_path?.let { path ->
                                AppUtils.buildImageUrl(path, TmdbImageSize.PosterNormal)
                            },
                            tmdbItem?.backdrop_path?.let { path ->
                                AppUtils.buildImageUrl(path, TmdbImageSize.BackdropNormal)
                            },
                            null
                        )
                    )
            }


        val realmResults = run {
            // One query whose title conditions are chained with OR for every remaining TMDb item
            val query = repository.realm.mainDatabase.where(RealmMovie::class.java)
            // Index of the last item that adds at least one condition, found with the same tests
            // as the loop. With titles "Dune", blank (same original) and "Heat" it is 2, so or()
            // follows only item 0.
            val lastConditionIndex = latestTmdbItems.indexOfLast { item -> item.title?.isBlank() == false || (item.original_title != item.title && item.original_title?.isBlank() == false) }
            latestTmdbItems.forEachIndexed { index, item ->

                var hasQueryCondition = false

                item.title?.let { title ->
                    if (title.isBlank().not()) {
                        query.contains(
                            "title",
                            title,
                            Case.INSENSITIVE
                        )
                        hasQueryCondition = true
                    }
                }

                // The original title is added only when it differs from the local one, and it is
                // joined by or() to the title condition of the same item.
                if (item.original_title != item.title) {
                    item.original_title?.let { title ->
                        if (title.isBlank().not()) {
                            if (hasQueryCondition) {
                                query.or()
                            }

                            query.contains(
                                "title",
                                title,
                                Case.INSENSITIVE
                            )
                            hasQueryCondition = true
                        }
                    }
                }

                // No trailing or() after the last item that adds a condition, since a dangling
                // or() leaves the query incomplete.
                if (latestTmdbItems.size > 1 && hasQueryCondition && index < lastConditionIndex) {
                    query.or()
                }
            }
            // If no item adds a condition, the query has none and returns every movie; the title
            // comparison below then narrows it.
            query.findAll()
        }
            .filter { result -> forbiddenCategoryIds.contains(result.category_id).not() }

        // Keeps the first movie for each cleaned, normalized title, so several stored copies of
        // one title yield a single candidate.
        val possibleContent = realmResults.distinctBy { result ->
            TitleNormalizer.normalize(TmdbTitleCleaner.cleanTitle(result.title, false))
        }
        val possibleContentList = possibleContent.mapNotNull { result ->
            val cleaningTitle = TitleNormalizer.normalize(TmdbTitleCleaner.cleanTitle(result.title, false))

            // Searches the full TMDb list, including items already matched by id; the local title
            // is cleaned and normalized, TMDb titles only normalized.
            val tmdbIndex = movieTmdbItems.indexOfFirst { item ->
                val originalTitle = item.original_title?.let { title -> TitleNormalizer.normalize(title) }
                val localTitle = item.title?.let { title -> TitleNormalizer.normalize(title) }

                cleaningTitle == originalTitle  ||
                        cleaningTitle == localTitle
            }

            if (tmdbIndex >= 0) {
                val tmdbItem = movieTmdbItems[tmdbIndex]

                // A title match with a conflicting year is dropped rather than assigned to this
                // TMDb item.
                if (!isValidTmdbMatch(result.title, tmdbItem)) {
                    return@mapNotNull null
                }

                EntityMapper.toMovie(
                    result,
                    null,
                    null
                )
                    .copy(
                        tmdbId = tmdbItem.id,
                        visual = Visual(
                            tmdbItem.poster_path?.let { path ->
                                AppUtils.buildImageUrl(path, TmdbImageSize.PosterNormal)
                            },
                            tmdbItem.backdrop_path?.let { path ->
                                AppUtils.buildImageUrl(path, TmdbImageSize.BackdropNormal)
                            },
                            null
                        )
                    )

            } else {
                null
            }
        }

        // Title matches come first, so distinctBy keeps them over an id match that carries the
        // same TMDb id.
        val finalList = possibleContentList + tmdbList

        // Movies without a TMDb id are discarded; the stable sort by index in the input list
        // restores the order of the TMDb results.
        return finalList.filter { movie -> movie.tmdbId != null }.distinctBy { movie -> movie.tmdbId }.sortedBy { movie -> movieTmdbItems.indexOfFirst { it.id == movie.tmdbId } }
    }

    /**
     * Returns TRUE if the match is acceptable based on the year.
     * Returns FALSE if the local title has a year that differs from the TMDb release year by more than one.
     */
    private fun isValidTmdbMatch(localTitle: String?, tmdbItem: GetVodDetailsResult): Boolean {
        // 1. Get the local year from the title
        val localYear = YEAR_REGEX.find(localTitle ?: "")?.groups?.lastOrNull()?.value?.toIntOrNull()

        // Without a year in the local title there is nothing to compare.
        if (localYear == null) return true

        // 2. Get the TMDb year, ignoring values outside 1900..2099
        val tmdbYearStr = tmdbItem.release_date?.take(4)
        // Only the first four characters of release_date are read, so a date like 2021-03-05 gives
        // 2021.
        val tmdbYear = tmdbYearStr?.toIntOrNull()?.takeIf { year -> year in 1900 until 2100 }

        // If TMDb has no usable date, we can't compare.
        if (tmdbYear == null) return true

        // 3. The comparison, with a tolerance of one year
        val diff = kotlin.math.abs(localYear - tmdbYear)

        // For example, local year 2019 against 2020 gives a diff of 1 and matches, while against
        // 2021 it gives 2 and the movie is skipped.
        val isMatch = diff <= 1

        if (!isMatch) {
            Logger.info("(\"Movie ${localTitle} is skipped, because it contains potential year ${localYear} in title, and tmdb item has ${tmdbYear}  year release date\")")
        }

        return isMatch
    }
}
