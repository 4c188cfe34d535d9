/*
 * Builds a full domain Series for one id from five Realm queries: the series row, its optional
 * details and user data, and every episode and episode user data record with that series_id.
 * Episode user data is indexed by episode_id so each episode is mapped with its own record. Each
 * episode title is then cleaned of the series name and season/episode markers. The cleaned
 * episodes replace the episode list on the Series produced by the mapper.
 */
package app.realm.queries

import database.equalTo
import fr.selleren.data.realm.entities.RealmEpisode
import fr.selleren.data.realm.entities.RealmEpisodeUserData
import fr.selleren.data.realm.entities.RealmSeries
import fr.selleren.data.realm.entities.RealmSeriesDetails
import fr.selleren.data.realm.entities.RealmSeriesUserData
import fr.selleren.domain.entities.Episode
import kotlinx.coroutines.CoroutineScope
import app.mapping.EntityMapper
import app.media.model.Series
import java.util.ArrayList
import java.util.regex.Pattern

class FindSeriesByIdCoroutine(
    private val repository: RealmSeriesRepository,
    private val id: Long
) : suspend (CoroutineScope) -> Series {
    override suspend fun invoke(scope: CoroutineScope): Series {
        val realm = repository.realm
        val query = realm.mainDatabase.where(RealmSeries::class.java)
        query.equalTo(RealmSeries::id, id)
        query.limit(1L)
        // A missing series makes findFirst return null and !! throw; details and user data below
        // may be null.
        val realmSeries = query.findFirst()!!

        val query2 = realm.mainDatabase.where(RealmSeriesDetails::class.java)
        query2.equalTo(RealmSeriesDetails::series_id, id)
        query2.limit(1L)
        val realmDetails = query2.findFirst()

        val query3 = realm.mainDatabase.where(RealmSeriesUserData::class.java)
        query3.equalTo(RealmSeriesUserData::series_id, id)
        query3.limit(1L)
        val realmUserData = query3.findFirst()

        val query4 = realm.mainDatabase.where(RealmEpisode::class.java)
        query4.equalTo(RealmEpisode::series_id, id)
        val episodeRealmList = query4.findAll()

        val query5 = realm.mainDatabase.where(RealmEpisodeUserData::class.java)
        query5.equalTo(RealmEpisodeUserData::series_id, id)
        val episodeUserDataList = query5.findAll()

        val list = EntityMapper.Companion.toSeries(realmSeries, realmDetails, realmUserData)
        // If several records share an episode_id, the last one wins.
        val linkedHashMap = episodeUserDataList.associateBy { it.episode_id }
        val iterable = episodeRealmList
        val collection = ArrayList<Episode>(iterable.size)
        for (realmEpisode in iterable) {
            val episodeUserData = linkedHashMap.get(realmEpisode.id)
            val episode2 = EntityMapper.Companion.toEpisode(
                realmEpisode = realmEpisode,
                realmUserData = episodeUserData
            )
            // Stays null when the episode has no title, and that null is copied onto the mapped
            // episode.
            var title2: String? = null
            val title = realmEpisode.title
            if (title != null) {
                // Strip the series name, season/episode markers and separators from the episode title
                val str2 = realmSeries.title ?: ""
                // The series name is removed without regard to case.
                var cleanTitle: String? = title.replace(str2, "", true)
                // Removes markers such as S01E02 or S1E01-E02; e.g. "Show S01E02 - Pilot" with
                // series "Show" becomes "  - Pilot" here, then "Pilot" after trimming.
                cleanTitle = Pattern.compile("S\\d{1,2}([-+]?E\\d{1,4})+").matcher(cleanTitle).replaceAll("")
                cleanTitle = cleanTitle.trim(' ', '-', '[', ']', '|')
                // If nothing remains, the original title is kept rather than an empty one.
                if (cleanTitle.isBlank()) cleanTitle = null
                title2 = cleanTitle ?: realmEpisode.title
            }
            collection.add(episode2.copy(
                title = title2
            ))
        }

        return list.copy(episodes = collection)

    }
}
