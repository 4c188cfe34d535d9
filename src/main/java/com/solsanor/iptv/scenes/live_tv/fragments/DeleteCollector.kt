/*
 * Requests a refresh by emitting the current instant into the injected StateUtils' refreshRequests
 * flow.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import di.injection
import kotlinx.datetime.Clock
import org.kodein.di.instance
import com.solsanor.iptv.StateUtils

class DeleteCollector {
    suspend operator fun invoke(): Boolean {
        val stateUtils: StateUtils by injection.di.instance()
        // The caller gets tryEmit's own result; a rejected emission is returned as false, not
        // retried.
        return stateUtils.refreshRequests.tryEmit(Clock.System.now())
    }
}
