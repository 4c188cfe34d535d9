/*
 * JSON shape of the init state that the socket listener parses from each incoming frame body.
 */
package fr.selleren.data.utils.stomp

data class DataInitState(
    val isTvConnected: Boolean,
    val isPhoneConnected: Boolean,
    val data: DataInitData? = null
)
