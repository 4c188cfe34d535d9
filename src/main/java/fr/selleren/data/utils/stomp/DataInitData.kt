/*
 * Optional payload of an init state: a kind tag plus string properties.
 */
package fr.selleren.data.utils.stomp

data class DataInitData(
    val type: Type,
    val properties: Map<String, String>
) {
    enum class Type {
        Credentials,
        Url
    }
}
