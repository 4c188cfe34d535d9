/*
 * On each call, wraps the current java.time Instant in a time.Timestamp and emits it on
 * LoadingStateSource's retryRequests.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import di.injection
import app.ui.LoadingStateSource
import time.Timestamp as Date2
import java.time.Instant
import org.kodein.di.instance

class ToggleFavTimestampJob : suspend () -> Unit {
    override suspend operator fun invoke() {
        val stateUtils: LoadingStateSource by injection.instance()
        stateUtils.retryRequests.tryEmit(Date2(Instant.now()))
    }
}
