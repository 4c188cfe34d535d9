/*
 * Remote series source that adds a season listing by id and a listing of every item, both as
 * SeriesItem lists.
 */
package app.resolver

import app.data.RemoteSource
import app.media.model.Series
import app.media.model.SeriesItem

interface ShowSource : RemoteSource<Series> {
    suspend fun getSeasons(id: Long): List<SeriesItem>

    suspend fun getAll(): List<SeriesItem>
}
