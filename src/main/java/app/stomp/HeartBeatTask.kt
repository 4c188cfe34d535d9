package app.stomp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import kotlin.coroutines.CoroutineContext

/*
    Class responsible for handling the heart beat task for the Stomp client
    The default pong timeout, ping interval, client and server interval is 10 seconds

    sendFrame sends a raw frame over the connection
    onTimeout should be the method that reports a failed heart beat event.
 */
class HeartBeatTask(@JvmField val sendFrame: suspend (String) -> Unit, @JvmField val onTimeout: () -> Unit) :
    CoroutineScope {
    /**
     * Owns every job this task launches; cancelling this scope stops the heart beats.
     */
    @JvmField
    val scope = MainScope()
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    @JvmField
    var clientIntervalMs = 10000 // 10s
    @JvmField
    var serverIntervalMs = 10000 // 10s

    @JvmField
    val pingIntervalMs = 10000 // 10s

    @JvmField
    val pongTimeoutMs = 10000 // 10s

    @JvmField
    var lastServerHeartBeat: Long = 0
    @JvmField
    var heartBeatJob: Job? = null
    @JvmField
    var serverHeartBeatJob: Job? = null

    // Sends a heart beat frame every serverIntervalMs milliseconds while the scope is active
    fun scheduleClientHeartBeat() {
        // A zero or negative interval disables client heart beats.
        if (serverIntervalMs <= 0) return
        // Cancels any earlier loop so only one sender runs after rescheduling.
        heartBeatJob?.cancel()
        heartBeatJob = launch(Dispatchers.Default) {
            while (isActive) {
                // Waits first, so the first beat goes out one full interval after scheduling.
                delay(serverIntervalMs.toLong())
                // A bare line ending is the heart-beat frame on the wire.
                sendFrame("\r\n")
            }
        }
    }
}
