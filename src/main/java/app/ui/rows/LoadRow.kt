/*
 * Row item for a loading placeholder that may carry the actor being searched for.
 */
package app.ui.rows

import app.media.model.Identifiable
import com.solsanor.iptv.utils.StableIdHolder
import fr.selleren.domain.resolvers.FullDetailsActor

class LoadRow(val actor: FullDetailsActor?) : Identifiable {
    private val stableIdHolder = StableIdHolder("load")
    override val id: Any
        get() = stableIdHolder.id

    /**
     * Equality and hashCode depend only on actor, so two rows for the same actor compare equal. A
     * null actor hashes to 0, which is consistent with equals for two null-actor rows.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is LoadRow) {
            return false
        }
        return actor == other.actor
    }

    override fun hashCode(): Int {
        return actor?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LoadRow(name=$actor)"
    }
}
