/*
 * Deletes every category, channel, movie, series and episode row whose id falls in contentId,
 * along with their user, detail and ordering rows, then prunes the group ordering lists and
 * deletes one profile. Each table gets its own query and deleteAllFromRealm call, so a related row
 * is removed by its own key even when its parent row is already gone. As a (Realm) -> Unit action
 * it has to run inside a write transaction, because Realm rejects deletions outside one.
 */
package app.realm.queries

import app.realm.equalToLong
import app.realm.whereBetween
import fr.selleren.data.realm.entities.RealmCategory
import fr.selleren.data.realm.entities.RealmCategoryOrderingData
import fr.selleren.data.realm.entities.RealmCategoryUserData
import fr.selleren.data.realm.entities.RealmChannel
import fr.selleren.data.realm.entities.RealmChannelUserData
import fr.selleren.data.realm.entities.RealmEpisode
import fr.selleren.data.realm.entities.RealmEpisodeUserData
import fr.selleren.data.realm.entities.RealmGroupOrderingData
import fr.selleren.data.realm.entities.RealmMovie
import fr.selleren.data.realm.entities.RealmMovieDetails
import fr.selleren.data.realm.entities.RealmMovieUserData
import fr.selleren.data.realm.entities.RealmProfile
import fr.selleren.data.realm.entities.RealmSeries
import fr.selleren.data.realm.entities.RealmSeriesDetails
import fr.selleren.data.realm.entities.RealmSeriesUserData
import io.realm.Realm

/**
 * Purges from Realm the records matching [contentId], removes the matching
 * entries from the group ordering lists, then deletes the profile [profileId].
 *
 * @param profileId The profile identifier.
 * @param contentId The range the purged records are matched against.
 */
class PurgeStaleRecords(
    private val profileId: Long,
    private val contentId: ClosedRange<Long>,
) : (Realm) -> Unit {
    /**
     * Example: with contentId 1000..1999, a movie with id 1500 is deleted, and so are its details
     * and user data with movie_id 1500, while a movie with id 2000 stays.
     */
    override fun invoke(realm: Realm) {
        // Remove category records
        realm.where(RealmCategory::class.java)
            .whereBetween(CategoryIdAccessor, contentId)
            .findAll()
            .deleteAllFromRealm()

        // Category user data is matched through its own accessor, whether or not the category row
        // above existed.
        realm.where(RealmCategoryUserData::class.java)
            .whereBetween(CategoryUserDataIdAccessor, contentId)
            .findAll()
            .deleteAllFromRealm()

        // Remove channel records
        realm.where(RealmChannel::class.java)
            .whereBetween(RealmChannel::id, contentId)
            .findAll()
            .deleteAllFromRealm()

        // Per-channel user state is keyed by channel_id, so it is purged with the same range as
        // the channels.
        realm.where(RealmChannelUserData::class.java)
            .whereBetween(RealmChannelUserData::channel_id, contentId)
            .findAll()
            .deleteAllFromRealm()

        // Remove movie records
        realm.where(RealmMovie::class.java)
            .whereBetween(RealmMovie::id, contentId)
            .findAll()
            .deleteAllFromRealm()

        // Movie details and movie user data point to the movie through movie_id.
        realm.where(RealmMovieDetails::class.java)
            .whereBetween(RealmMovieDetails::movie_id, contentId)
            .findAll()
            .deleteAllFromRealm()

        realm.where(RealmMovieUserData::class.java)
            .whereBetween(RealmMovieUserData::movie_id, contentId)
            .findAll()
            .deleteAllFromRealm()

        // Remove series records
        realm.where(RealmSeries::class.java)
            .whereBetween(RealmSeries::id, contentId)
            .findAll()
            .deleteAllFromRealm()

        realm.where(RealmSeriesDetails::class.java)
            .whereBetween(RealmSeriesDetails::series_id, contentId)
            .findAll()
            .deleteAllFromRealm()

        realm.where(RealmSeriesUserData::class.java)
            .whereBetween(SeriesUserSeriesIdProperty, contentId)
            .findAll()
            .deleteAllFromRealm()

        // Remove episode records
        realm.where(RealmEpisode::class.java)
            .whereBetween(EpisodeIdProperty2, contentId)
            .findAll()
            .deleteAllFromRealm()

        // Episodes above are matched on their own id rather than on a series id, and their user
        // data is matched on episode_id, so episodes of a purged series stay unless their own ids
        // fall in contentId.
        realm.where(RealmEpisodeUserData::class.java)
            .whereBetween(EpisodeUserEpisodeIdProperty, contentId)
            .findAll()
            .deleteAllFromRealm()

        // Remove stored category ordering
        realm.where(RealmCategoryOrderingData::class.java)
            .whereBetween(CategoryOrderCategoryIdProperty, contentId)
            .findAll()
            .deleteAllFromRealm()

        // Remove the matching entries from every group ordering list
        realm.where(RealmGroupOrderingData::class.java)
            .findAll()
            .forEach { record ->
                record.channelIds.removeAll(ContentIdMatcher(contentId))
                // Every group ordering record is loaded, not only the matching ones.
                // ContentIdMatcher, built from contentId, decides which channelIds entries
                // removeAll drops, and insertOrUpdate writes each record back even when nothing
                // was removed.
                realm.insertOrUpdate(record)
            }

        // Remove the profile itself
        realm.where(RealmProfile::class.java)
            .equalToLong(ProfileIdAccessor, profileId)
            .findAll()
            .deleteAllFromRealm()
    }
}
