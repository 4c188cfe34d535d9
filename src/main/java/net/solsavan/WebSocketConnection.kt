/*
 * Contract for connecting, subscribing to a destination and streaming incoming text.
 */
package net.solsavan

import kotlinx.coroutines.flow.Flow

public interface WebSocketConnection {
    public fun connect()
    public fun subscribe(destination: String)
    public fun incomingMessages(): Flow<String>
}
