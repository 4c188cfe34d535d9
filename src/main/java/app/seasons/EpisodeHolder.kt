/*
 * Pairs an episode with its season card; its id is the episode's id.
 */
package app.seasons

import app.media.model.Identifiable
import fr.selleren.domain.entities.Episode

data class EpisodeHolder(

    val seasonCard: SeasonCard,

    val episode: Episode,
) : Identifiable {
    override val id: Any
        get() {
            return episode.id
        }
}
