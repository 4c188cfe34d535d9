package net.solsavan

import kotlinx.coroutines.flow.c0_2

/**
 * A connection that subscribes to a destination and exposes incoming messages as strings.
 */
public interface WebSocketConnection {
    public fun connect()
    public fun subscribe(destination: String)
    public fun incomingMessages(): c0_2<String>
}
