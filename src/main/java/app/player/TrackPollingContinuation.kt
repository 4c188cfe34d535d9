package app.player

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

// Emits a tick every 500 ms until the collecting coroutine is cancelled.
suspend fun FlowCollector<Unit>.trackPolling() {
    // Waits before each emit, so the first tick comes after 500 ms.
    while (true) {

        delay(500)

        emit(Unit)
    }
}
