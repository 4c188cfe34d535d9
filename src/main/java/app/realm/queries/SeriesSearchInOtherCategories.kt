/*
 * Finds series in other categories that match a given series by title.
 */
package app.realm.queries

import app.mapping.EntityMapper
import app.tmdb.TmdbTitleCleaner
import fr.selleren.data.realm.entities.RealmSeries
import app.realm.queries.RealmSeriesRepository
import app.media.model.Series
import io.realm.Case

class SeriesSearchInOtherCategories(
    private val realm: RealmSeriesRepository,
    private val filter: Series,
    private val title: String,
) {
    suspend operator fun invoke(): List<Series> {
        // The first pass is the Realm query: stored titles must equal the cleaned name of filter,
        // ignoring case.
        val sortedSeries = realm.realm.mainDatabase.where(RealmSeries::class.java)
            .equalTo(RealmSeries::title.name, TmdbTitleCleaner.cleanTitle(filter.name, false), Case.INSENSITIVE)
            .findAll()
        // The second pass cleans and normalizes each matched title and keeps only series equal to
        // the normalized title argument. Results are mapped without user data or details.
        return sortedSeries.filter { e ->
            RealmSeriesRepository.normalizeTitle(TmdbTitleCleaner.cleanTitle(e.title, false)) ==
                RealmSeriesRepository.normalizeTitle(title)
        }.map { e ->
            EntityMapper.toSeries(series = e,seriesUserData = null, seriesDetail = null)
        }
    }


}
