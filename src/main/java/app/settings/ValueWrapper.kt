/*
 * Wraps any value, null included, in a Serializable box whose equality, hash and text follow the
 * wrapped value, so two boxes wrapping null are equal with hash 0.
 */
package app.settings

import java.io.Serializable

class ValueWrapper(val value: Any?) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueWrapper) return false

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "Wrapper(value=$value)"
    }
}
