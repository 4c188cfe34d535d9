/*
 * Wraps a nullable language string so it can be Java-serialized.
 */
package app.media.model

import java.io.Serializable

data class Language(val language: String?) : Serializable
