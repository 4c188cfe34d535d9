package catchup

import app.media.model.Identifiable
import fr.selleren.domain.entities.Channel

/**
 * A card of the catch-up screen: a channel whose playlist keeps past programmes.
 */
data class ReplayableChannel(val channel: Channel) : Identifiable {
    override val id: Any get() = channel.id
}
