/*
 * Calls the fragment's applyContainerVisibility once per section container, passing whether the
 * current section matches that container together with a transition object; a section that matches
 * none of the five, such as None, passes false for all of them.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import app.livetv.header.ChannelFilter
import com.studio.jplayflix.R

class NavigationVisibilityUpdater(private val fragment: LiveTvFragment, private val currentSection: ChannelFilter) {
    fun run() {
        with(fragment) {
            applyContainerVisibility(
                R.id.navigationContainer,
                currentSection == ChannelFilter.Navigation,
                navigationTransition
            )
            applyContainerVisibility(
                R.id.timeLineContainer,
                currentSection == ChannelFilter.Details,
                timeLineTransition
            )
            applyContainerVisibility(
                R.id.topFrameContainer,
                currentSection == ChannelFilter.TopFrame,
                topFrameTransition
            )
            applyContainerVisibility(
                R.id.channelsGridContainer,
                currentSection == ChannelFilter.ChannelsGrid,
                channelsTransition
            )
            // The EPG container reuses channelsTransition, so it shares one transition object with
            // the channel grid.
            applyContainerVisibility(
                R.id.epgContainer,
                currentSection == ChannelFilter.Epg,
                channelsTransition
            )
        }
    }
}
