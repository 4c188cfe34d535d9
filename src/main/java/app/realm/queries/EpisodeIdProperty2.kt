/*
 * Property reference to RealmEpisode.id, which the purge passes to whereBetween to select episodes
 * by range.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmEpisode
import kotlin.jvm.internal.PropertyReference1Impl

object EpisodeIdProperty2 : PropertyReference1Impl(RealmEpisode::class.java, "id", "getId()J", 0) {
    override fun get(receiver: Any?): Any = (receiver as RealmEpisode).id
}
