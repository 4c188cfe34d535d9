/*
 * Property reference to RealmEpisodeUserData.episode_id, which the purge passes to whereBetween to
 * delete episode user data by range.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmEpisodeUserData
import kotlin.jvm.internal.PropertyReference1Impl

object EpisodeUserEpisodeIdProperty : PropertyReference1Impl(RealmEpisodeUserData::class.java, "episode_id", "getEpisode_id()J", 0) {
    override fun get(receiver: Any?): Any = (receiver as RealmEpisodeUserData).episode_id
}
