/*
 * Returns the failure held by the result, and throws if the result succeeded.
 */
package com.solsanor.iptv.scenes.vod_details

class FailureExtractor(private val result: Result<Any?>) : Function0<Throwable> {
    override fun invoke(): Throwable {
        return result.exceptionOrNull()!!
    }
}
