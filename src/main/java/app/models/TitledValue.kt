/*
 * Pairs a display label with an untyped payload value.
 */
package app.models

interface TitledValue {
    val label: String
    val payload: Any
}
