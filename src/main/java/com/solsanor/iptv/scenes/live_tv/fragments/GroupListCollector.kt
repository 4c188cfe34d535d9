package com.solsanor.iptv.scenes.live_tv.fragments

import com.solsanor.iptv.utils.runSuspended

// Hands each emitted group list over to the adapter update job
internal class GroupListCollector(private val dialog: GroupsDialog) : suspend (List<Any?>) -> Unit {
    override suspend fun invoke(value: List<Any?>) {
        // Each emitted list starts its own adapter update, so lists reach the adapter in emission
        // order.
        runSuspended(UpdateAdapterList(dialog, value))
    }
}
