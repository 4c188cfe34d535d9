/*
 * Wraps an Epg so lists can key it by an identity string, while equality and hashing follow the
 * wrapped programme.
 */
package app.media.model

import app.navigation.support.AppUtils

class IdentifiableEpg(
    val value: Epg,
) : Identifiable {

    /**
     * Computed once at construction.
     */
    override val id: String =
        AppUtils.identityKey(value)

    override fun equals(other: Any?): Boolean =
        when {
            this === other -> true
            other !is IdentifiableEpg -> false
            else -> value == other.value
        }

    override fun hashCode(): Int =
        value.hashCode()

    override fun toString(): String =
        "IdentifiableEpg(value=${value})"
}
