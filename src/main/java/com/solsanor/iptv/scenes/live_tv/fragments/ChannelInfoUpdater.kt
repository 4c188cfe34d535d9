/*
 * Shows the given channel's name, EPG entry and logo on the zapping card, or hides the card when
 * the item is null.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import androidx.core.view.isGone
import app.livetv.header.ChannelItem
import com.bumptech.glide.Glide
import com.studio.jplayflix.R

class ChannelInfoUpdater(private val fragment: LiveTvFragment, private val item: ChannelItem?) : suspend () -> Unit {
    override suspend fun invoke() {
        val binding = fragment.zappingBinding
        binding?.zappingCard?.isGone = item == null
        binding?.zapTitle?.text = item?.channel?.name
        // A null item, channel, EPG entry or EPG name falls back to the no_epg_found text.
        binding?.zapSubtitle?.text = item?.channel?.epg?.name ?: fragment.getString(R.string.no_epg_found)
        binding?.let { Glide.with(it.root).load(item?.channel?.logo).into(it.zapImg) }
    }
}
