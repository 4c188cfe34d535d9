package xtream

import io.ktor.http.Url as RequestAction

/**
 * The path is the URL's toString, so that text must be a valid request path.
 */
class ActionRequest(val url: RequestAction, val isCompressed: Boolean) : XtreamRequest(url.toString())

/** The name the EPG download uses for a request of a custom guide URL. */
typealias EpgRequest = ActionRequest
