package app.livetv.header

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.yield

/** Emits the current time in milliseconds every 500 ms for as long as it is collected. */
internal class TickerCoroutine : suspend (FlowCollector<Long>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Long>) {
        while (true) {
            // Gives cancellation a chance before each emission, so a stopped collector ends the
            // loop promptly.
            yield()
            collector.emit(System.currentTimeMillis())
            delay(500L)
        }
    }
}
