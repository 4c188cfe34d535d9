package app.items

import app.media.model.Identifiable
import fr.selleren.domain.entities.Channel

/** A card of a catch-up row: a channel whose past programmes can be replayed. */
data class CatchupItem(val channel: Channel) : Identifiable {
    override val id: Any get() = channel.id
}
