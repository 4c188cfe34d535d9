package fr.selleren.domain.resolvers

import kotlinx.coroutines.flow.o0_2
import wi.q_2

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
    }

    val state : q_2
    val events : o0_2<Any>

}
