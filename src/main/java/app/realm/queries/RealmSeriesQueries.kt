package app.realm.queries

import app.mapping.EntityMapper
import app.media.model.Series
import app.realm.RealmDatabase
import app.realm.equalToLong
import app.realm.realmHandler
import fr.selleren.data.realm.entities.RealmSeries
import fr.selleren.data.realm.entities.RealmSeriesDetails
import fr.selleren.data.realm.entities.RealmSeriesUserData
import kotlinx.coroutines.withContext

/** Reads one stored series, with its details and user data, for the playback repository. */
class RealmSeriesQueries(private val realm: RealmDatabase) {

    /** Throws NoSuchElementException when no series has this id. */
    suspend fun findById(id: Long): Series = withContext(realmHandler) {
        val db = realm.mainDatabase
        val series = db.where(RealmSeries::class.java).equalToLong(RealmSeries::id, id).findFirst()
            ?: throw NoSuchElementException("No series $id")
        val details = db.where(RealmSeriesDetails::class.java)
            .equalToLong(RealmSeriesDetails::series_id, id).findFirst()
        val userData = db.where(RealmSeriesUserData::class.java)
            .equalToLong(RealmSeriesUserData::series_id, id).findFirst()
        EntityMapper.toSeries(series, userData, details)
    }
}
