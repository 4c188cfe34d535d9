/*
 * Sealed base for named, hideable models, each also Identifiable.
 */
package app.media.model

sealed interface Item : Identifiable {
    val name: String
    val isHidden: Boolean
}
