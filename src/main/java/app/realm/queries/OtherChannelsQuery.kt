package app.realm.queries

import app.realm.realm

import app.mapping.EntityMapper
import fr.selleren.data.realm.entities.RealmChannel
import fr.selleren.data.realm.repositories.RealmChannelRepository
import fr.selleren.domain.entities.Channel
import io.realm.Case

/**
 * A blank or null EPG name yields an empty list and no query at all.
 */
class OtherChannelsQuery(
    private val entity: Channel,
    private val repository: RealmChannelRepository,
) {
    /**
     * Récupérer les autres canaux, potentiellement contenu dans d'autres groupes
     *      mais correspondant au même Epg.name
     */
    fun invoke(): List<Channel> = entity.epgName
        ?.takeIf(String::isNotBlank)
        ?.let { data ->
            repository.realm.realm.where(RealmChannel::class.java)
                // The guide name is stored in the logo column (SaveChannelsCollector).
                .equalTo("logo", data, Case.INSENSITIVE)
                .findAll()
                .map { EntityMapper.toChannel(it, null, null) }
        } ?: emptyList()
}
