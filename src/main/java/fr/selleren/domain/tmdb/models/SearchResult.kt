/*
 * One page of search results with its paging totals; get returns the result at a position, or null
 * once the position is past the end of the list.
 */
package fr.selleren.domain.tmdb.models

data class SearchResult(
    val page: Int,
    val total_results: Int,
    val total_pages: Int,
    val results: List<Result>
)  {
    fun get(index: Int): Result? {
        // With three results, index 3 fails 3 > 3 and gives null.
        if(results.size > index)
            return results[index]
        return null
    }

    data class Result(
        val id: Long,
        val poster_path: String?,
        val backdrop_path: String?,
        val title: String?,
        val name: String?,
        val first_air_date: String?,
        val overview: String?,
        val release_date: String?,
        val vote_count: Int?,
        val vote_average: Double?,
    )

    data class Genre(
        val name: String?,
        val id: Long
    )

}
