package app.media.model

import fr.selleren.domain.entities.Channel

object CodeChecks {
    // True when the first four characters equal the last four in reverse order
    @JvmStatic
    fun hasMatchingEdges(channel: Channel): Boolean {
        val s = channel.name ?: return false
        // Names shorter than eight characters never match, so the two edges cannot overlap.
        if (s.length < 8) return false
        val first4 = s.take(4)
        val last4 = s.takeLast(4).reversed()
        return first4 == last4
    }
}
