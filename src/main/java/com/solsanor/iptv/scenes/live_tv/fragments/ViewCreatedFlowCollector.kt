/*
 * Declares a suspend run method that takes a ChannelItem and has an empty body.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import app.livetv.header.ChannelItem

class ViewCreatedFlowCollector {
    suspend fun run(itemToApply: ChannelItem) {
    }
}
