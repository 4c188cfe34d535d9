package com.solsanor.iptv.databinding

import app.databinding.ChannelInfoBinding

/**
 * The top frame's information panel binding (fragment_current_playing_channel_info): logo, cover,
 * progress, broadcast label, title, icon row, subtitle, description and the bottom action.
 */
typealias FragmentCurrentPlayingChannelInfoBinding = ChannelInfoBinding
