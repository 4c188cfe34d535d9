/*
 * Builds a list of Series, each holding at most one episode, from a RealmEpisodeUserData query
 * shaped by playback fields and the fetch mode's series id. The episode records are grouped by
 * series id. Those ids then select series details, series user data and series rows. The most
 * recently played record in each group selects the episode rows. Each series row is mapped through
 * SeriesMapper and given its latest-played episode when that episode row exists.
 */
package app.realm.queries

import fr.selleren.domain.resolvers.FetchMode
import fr.selleren.data.realm.entities.RealmEpisode
import fr.selleren.data.realm.entities.RealmEpisodeUserData
import fr.selleren.data.realm.entities.RealmSeries
import fr.selleren.data.realm.entities.RealmSeriesDetails
import fr.selleren.data.realm.entities.RealmSeriesUserData

import io.realm.Sort
import app.navigation.support.whereIn
import app.realm.h
import app.realm.j

import kotlinx.coroutines.CoroutineScope

import app.mapping.SeriesMapper

import app.media.model.Series

class FindPendingContent(
    val repository: RealmSeriesRepository,
    val fetchMode: FetchMode
) : suspend (CoroutineScope) -> List<Series> {

    override suspend fun invoke(scope: CoroutineScope): List<Series> {
        val query = repository.realm.mainDatabase.f0(RealmEpisodeUserData::class.java)
        query.j("playback")
        query.f("playback.completed", false)
        query.l("playback.contentId", Sort.DESCENDING)
        query.e("series_id")
        query.k(fetchMode.seriesId)
        // Groups keep query order, and their keys are the series ids every later lookup map uses.
        val allEpisodes = query.h().groupBy { it.seriesId }
        // The keys are distinct, so each series id appears once in the filters below.
        val seriesIds = allEpisodes.keys.toList().toTypedArray()
        val realm = repository.realm

        val detailsQuery = realm.mainDatabase.f0(RealmSeriesDetails::class.java)
        whereIn(detailsQuery, "series_id", seriesIds)
        // associateBy keeps the last record when two share a series id.
        val realmSeriesDetails: Map<Long, RealmSeriesDetails> = detailsQuery.h().associateBy { it.seriesId }

        val userDataQuery = realm.mainDatabase.f0(RealmSeriesUserData::class.java)
        whereIn(userDataQuery, "series_id", seriesIds)
        val realmSeriesUserData: Map<Long, RealmSeriesUserData> = userDataQuery.h().associateBy { it.seriesId }

        // Most recently played episode of each series
        val userEpisodeData: Map<Long, RealmEpisodeUserData?> = allEpisodes.mapValues { (_, episodes) ->
            episodes.maxByOrNull { it.playback?.date ?: 0L }
        }

        // A record without a playback date counts as 0 in the max above, so any dated record wins
        // over it.
        val episodeQuery = realm.mainDatabase.f0(RealmEpisode::class.java)
        // Series whose latest record has no episode id add nothing here and end up with an empty
        // episode list.
        whereIn(episodeQuery, "id", userEpisodeData.values.mapNotNull { it?.episodeId }.toTypedArray())
        // Keyed by series rather than episode id, so each series finds the row of its
        // latest-played episode.
        val episodeDetails = episodeQuery.h().associateBy { it.seriesId }

        val seriesQuery = realm.mainDatabase.f0(RealmSeries::class.java)
        whereIn(seriesQuery, "id", seriesIds)
        return seriesQuery.h()
            .map {
                val series = SeriesMapper.toSeries(
                    it,
                    realmSeriesDetails[it.id],
                    realmSeriesUserData[it.id]
                )
                // The user data passed along is the first record in the series group whose
                // episodeId matches that row.
                val episode = episodeDetails[it.id]?.let { episode ->
                    SeriesMapper.toEpisode(
                        episode,
                        allEpisodes[it.id]?.find { userData -> userData.episodeId == episode.id })
                }
                // listOfNotNull leaves the episode list empty when no episode row was found.
                series.copy(episodes = listOfNotNull(episode))
            }
    }
}
