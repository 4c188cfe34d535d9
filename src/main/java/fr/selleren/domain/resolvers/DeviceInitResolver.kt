package fr.selleren.domain.resolvers

import kotlinx.coroutines.flow.SharedFlow as o0_2
import kotlinx.coroutines.flow.Flow

interface DeviceInitResolver {

    /**
     * Both connection flags are required, but data defaults to null, so a State can carry no
     * payload.
     */
    data class State(
        val isTvConnected: Boolean,
        val isPhoneConnected: Boolean,
        val data: Data? = null,
    )

    data class Data(
        val type: DataType,
        val properties: Map<String, String>,
    ) {
        enum class DataType {
            Credentials,
            Url,
        }

        /** The name the QR code screen uses for [DataType]. */
        typealias Type = DataType
    }

    val state : Flow<State>
    val events : o0_2<Any>

    /** The pairing states, as the QR code screen collects them. */
    val data: Flow<State> get() = state

    /** Drops the pairing data received so far, so that pairing can start again. */
    fun reset()

}
