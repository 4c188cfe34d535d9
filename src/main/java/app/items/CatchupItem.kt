package app.items

import fr.selleren.domain.entities.Channel
import guide.schedule.Identifiable

/** A card of a catch-up row: a channel whose past programmes can be replayed. */
data class CatchupItem(val channel: Channel) : Identifiable {
    override val id: String get() = channel.id.toString()
    override val name: String get() = channel.name ?: ""
    override val alias: String? get() = null
}
