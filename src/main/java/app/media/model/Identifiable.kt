/*
 * Exposes an id of unconstrained type for each implementing model.
 */
package app.media.model

interface Identifiable {
    val id: Any
}
