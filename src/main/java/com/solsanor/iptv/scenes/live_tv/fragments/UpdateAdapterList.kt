package com.solsanor.iptv.scenes.live_tv.fragments

import app.media.model.ChannelGroup as ChannelSet

class UpdateAdapterList(
    private val dialog: GroupsDialog,
    private val groups: List<Any?>
) : suspend () -> Unit {
    override suspend fun invoke() {
        // A "+" item is shown after the groups
        dialog.adapter.setItems(groups.plus(listOf("+")), null)
    }
}
