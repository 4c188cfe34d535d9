package xtream

import io.ktor.http.Url as RequestAction

/**
 * The path is the action's toString, so that text must be a valid request path.
 */
class ActionRequest(val action: RequestAction, val enabled: Boolean) : XtreamRequest(action.toString())
