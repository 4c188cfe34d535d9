/*
 * Cache key made of a request, an optional label and a mode, with equality and hashing kept
 * consistent over those three values.
 */
package app.cache

import request.Mode
import request.Request

class RequestKey(val request: Request, val label: String?, val mode: Mode) : CacheKey() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RequestKey && request == other.request && label == other.label && mode === other.mode
    }

    override fun hashCode(): Int = (request.hashCode() * 31 + (label?.hashCode() ?: 0)) * 31 + mode.hashCode()
}
