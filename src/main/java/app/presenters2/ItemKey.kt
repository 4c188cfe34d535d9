/*
 * A string key that can sit in a row as an Identifiable item. Its id comes from a StableId built
 * from the string, while equality, hashCode and toString use only the raw string.
 */
package app.presenters2

import app.media.model.Identifiable
import com.solsanor.iptv.utils.StableId as NavPathAnnotation

class ItemKey(val value: String) : Identifiable {
    private val key = NavPathAnnotation(value)

    override val id: Any get() = key.value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemKey) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
