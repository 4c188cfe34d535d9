package app.di.platform

import app.stomp.StompClient
import com.google.gson.Gson
import fr.selleren.data.utils.stomp.provider.OKHTTPConnectionProvider
import org.kodein.di.bindings.BindingDI
import websocket.WebSocketInitResolver

/** The pairing session for the code the QR code screen shows, on a new socket to the pairing server. */
val StompFrameFactory: BindingDI<Any>.(String) -> WebSocketInitResolver = { code ->
    WebSocketInitResolver(code, StompClient(OKHTTPConnectionProvider()), Gson())
}
