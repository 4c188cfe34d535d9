/*
 * Maps a Channel to its id, giving null for a null channel.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import fr.selleren.domain.entities.Channel

object ChannelIdSelector : (Channel?) -> Long? {
    override fun invoke(source: Channel?): Long? {
        return source?.let { it.id }
    }
}
