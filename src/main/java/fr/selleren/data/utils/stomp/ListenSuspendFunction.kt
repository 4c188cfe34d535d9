/*
 * Listens on a STOMP topic keyed by session id and turns each incoming frame into a
 * DeviceInitResolver.State for the caller's collector. When collection starts, an onStart hook
 * connects the client and sends an initial state to a separate init topic, before any frame is
 * read. Each frame body is parsed with the session's Gson as DataInitState, mapped to the domain
 * state, logged, then forwarded. Upstream failures are logged and not rethrown. The topic is
 * unsubscribed and the client disconnected on every exit.
 */
package fr.selleren.data.utils.stomp

import fr.selleren.domain.resolvers.DeviceInitResolver
import app.frames.StompFrame
import app.frames.StompHeader
import app.stomp.connect
import app.stomp.send
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart
import app.core.Logger2 as Logger
import websocket.WebSocketInitResolver

class ListenSuspendFunction(private val sessionInfo: WebSocketInitResolver) {
    suspend operator fun invoke(collector: FlowCollector<DeviceInitResolver.State>) {
        // The same string is used to unsubscribe in the finally block.
        val topic = "/topic/${sessionInfo.sessionId}"

        // The subscription is released and the client disconnected whether listening ends normally or fails
        try {
            MappedStateFlow(
                sessionInfo.client.subscribe(topic)
                    .onStart {
                        // A failure in connect or send is raised upstream of the catch below, so
                        // it is logged rather than thrown.
                        SendInitRequestFunction(sessionInfo)()
                    },
                sessionInfo
            )
                .catch {
                    // Only upstream errors (connect, send, subscription, parsing, mapping) land
                    // here. An exception thrown by the caller's collector bypasses it. After
                    // logging, the flow completes and invoke returns normally.
                    ListenErrorHandler()(it)
                }
                .collect(StateLoggingCollector(collector))
        } finally {
            sessionInfo.client.unsubscribe(topic)
            sessionInfo.client.disconnect()
        }
    }

    /**
     * Connects the client, then announces the TV side on the init topic.
     */
    class SendInitRequestFunction(
        private val sessionInfo: WebSocketInitResolver
    ) {
        suspend operator fun invoke() {
            sessionInfo.client.connect()

            // This topic differs from the listening topic, which has no "init" segment.
            val topic = "/topic/init/${sessionInfo.sessionId}"
            // Reports the TV as connected and the phone as not, with no payload.
            val data = DeviceInitResolver.State(
                isTvConnected = true,
                isPhoneConnected = false,
                data = null
            )

            sessionInfo.client.send(
                StompFrame(
                    "SEND", sessionInfo.gson.toJson(data), listOf(
                        StompHeader("destination", topic)
                    )
                )
            )
        }
    }

    class ListenErrorHandler {
        operator fun invoke(err: Throwable?) {
            // Logs the throwable under the WEBSOCKET tag and does not rethrow it.
            Logger.log("WEBSOCKET", tr = err)
        }
    }

    /**
     * Logs each state before forwarding it, so the log order matches the delivery order.
     */
    class StateLoggingCollector(
        private val collector: FlowCollector<DeviceInitResolver.State>
    ) : FlowCollector<DeviceInitResolver.State> {
        override suspend fun emit(state: DeviceInitResolver.State) {
            Logger.log("WEBSOCKET", state.toString())
            collector.emit(state)
        }
    }

    /**
     * Each collection collects the source again and maps every frame through MappingCollector.
     */
    class MappedStateFlow(
        private val source: Flow<StompFrame>,
        private val sessionInfo: WebSocketInitResolver
    ) : Flow<DeviceInitResolver.State> {
        override suspend fun collect(collector: FlowCollector<DeviceInitResolver.State>) {
            source.collect(MappingCollector(collector, sessionInfo))
        }

        class MappingCollector(
            private val collector: FlowCollector<DeviceInitResolver.State>,
            private val sessionInfo: WebSocketInitResolver
        ) : FlowCollector<StompFrame> {
            override suspend fun emit(frame: StompFrame) {
                // A body that does not fit DataInitState makes Gson throw, which ends the flow
                // through the catch in invoke.
                val state = sessionInfo.gson.fromJson(frame.body, DataInitState::class.java)

                collector.emit(
                    DeviceInitResolver.State(
                        isTvConnected = state.isTvConnected,
                        isPhoneConnected = state.isPhoneConnected,
                        data = state.data?.let {
                            DeviceInitResolver.Data(
                                type = DeviceInitResolver.Data.Type.values()[it.type.ordinal],
                                properties = it.properties
                            )
                        }
                    )
                )
            }
        }
    }
}
