package com.solsanor.iptv.utils

/**
 * Untyped callback; callers must agree on the handle and result types.
 */
interface ResultCallback {
    fun apply(handle: Any?): Any?
}
