/*
 * Serializable wrapper for a non-null chosen value that is also a result.State.
 */
package multichoice.settings

import java.io.Serializable

data class Success<out T : Any>(
    val value: T,
) : Serializable, result.State
