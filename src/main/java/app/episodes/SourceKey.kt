/*
 * Identifies a source by its name. Equality, hashing and text all use only the name, so separate
 * instances with the same name count as the same key.
 */
package app.episodes

import app.media.model.Identifiable
import com.solsanor.iptv.utils.IdHolder

class SourceKey(val name: String) : Identifiable {
    private val idHolder = IdHolder(name)
    override val id: Any
        get() = idHolder.id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourceKey) return false
        return name == other.name
    }

    override fun hashCode(): Int {
        return name.hashCode()
    }

    override fun toString(): String = name
}
