/*
 * Holds a server's address and time fields; toString prints only the host.
 */
package fr.selleren.domain.entities

import network.ServerProtocol

data class Server(
    val host: String,
    val port: Int,
    val protocol: ServerProtocol,
    val time: Long = 0,
    val timeZone: String = "",
    val timeStamp: Long = 0,
    val timeAsString: String = ""
) {
    override fun toString(): String {
        return "Server : $host"
    }
}
