/*
 * Accepts a string and discards it, for callers that need a (String) -> Unit.
 */
package com.solsanor.iptv.scenes.live_tv

private object StringConsumer : (String) -> Unit {
    override fun invoke(it: String) {
        // no-op
    }
}
