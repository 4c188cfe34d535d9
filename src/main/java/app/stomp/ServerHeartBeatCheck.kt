/*
 * Waits clientIntervalMs, then calls onTimeout when lastServerHeartBeat is older than three
 * intervals (30000 ms at 10000).
 */
package app.stomp

import kotlinx.coroutines.delay

suspend fun HeartBeatTask.serverHeartBeatCheck() {
    delay(clientIntervalMs.toLong())
    if (clientIntervalMs <= 0) return

    val serverTimeoutInterval = clientIntervalMs * 3 // allow up to 2 missed PONGs

    if (lastServerHeartBeat < System.currentTimeMillis() - serverTimeoutInterval) {
        onTimeout()
    }
}
