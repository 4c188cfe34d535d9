package com.solsanor.iptv.scenes.live_tv.top_frame.actions

import app.livetv.header.ChannelItem

/**
 * The actions panel's mapping from the selected channel to its other sources
 * ([launchRestartableJobsSources]).
 */
class ActionsFragmentLaunchRestartableJobsSourcesClosure2 : suspend (ChannelItem?) -> List<ChannelItem> {
    override suspend fun invoke(channelSelected: ChannelItem?): List<ChannelItem> =
        launchRestartableJobsSources(channelSelected)
}
