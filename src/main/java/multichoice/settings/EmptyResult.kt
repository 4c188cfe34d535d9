/*
 * Serializable singleton that is stored as the result when no choice was made.
 */
package multichoice.settings

import java.io.Serializable

object EmptyResult : Serializable
