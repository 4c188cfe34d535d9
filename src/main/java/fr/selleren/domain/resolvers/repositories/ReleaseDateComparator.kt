/*
 * Orders details results by releaseDate, latest first, because the arguments are swapped into
 * compareValues. Null dates therefore sort last.
 */
package fr.selleren.domain.resolvers.repositories

import fr.selleren.domain.tmdb.models.GetVodDetailsResult

import java.util.Comparator

internal class ReleaseDateComparator :
    Comparator<GetVodDetailsResult> {
    override fun compare(
        first: GetVodDetailsResult,
        second: GetVodDetailsResult
    ): Int {
        return compareValues(second.releaseDate, first.releaseDate)
    }
}
