/*
 * Pairs an init kind, either credentials or URL, with string properties.
 */
package fr.selleren.domain.xtream.models

data class DataInitData(val type: Type, val properties: Map<String, String>) {
    enum class Type {
        Credentials, Url
    }
}
