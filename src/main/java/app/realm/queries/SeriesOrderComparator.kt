package app.realm.queries

import fr.selleren.domain.tmdb.models.GetVodDetailsResult
import app.media.model.Series
import java.util.Comparator

// Orders series by the position of their TMDB id in the given result list
class SeriesOrderComparator(private val list: List<GetVodDetailsResult>) : Comparator<Series> {
    override fun compare(o1: Series, o2: Series): Int {
        fun indexOf(list: List<GetVodDetailsResult>, tmdbId: Long?) = list.indexOfFirst {
            it.id == tmdbId
        }

        // Series whose TMDB id is not in the list get index -1, so they sort before every listed
        // series.
        return compareValues(
            indexOf(list, o1.tmdbId),
            indexOf(list, o2.tmdbId)
        )
    }
}
