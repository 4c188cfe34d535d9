package messaging

import kotlinx.coroutines.flow.Flow
import net.solsavan.WebSocketUtils

/**
 * Listens to one topic of the sync/auth STOMP server; each message body arrives as a string.
 */
class TopicClient {
    /** Opens a socket subscribed to [destination] when collected, closed when collection stops. */
    fun subscribe(destination: String): Flow<String> = WebSocketUtils.listen(destination)
}
