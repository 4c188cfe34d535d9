package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import app.home.profiles.DEFAULT
import fr.selleren.domain.entities.Channel
import kotlinx.datetime.Instant as Date

// Orders channels by stream date, most recent first.
class ProgramRangeComparator : Comparator<Channel> {

    /**
     * Swapping o1 and o2 gives descending stream dates.
     */
    override fun compare(o1: Channel, o2: Channel): Int {
        // A null stream counts as Date.DEFAULT rather than failing.
        val channelDate1 = o2.stream?.date ?: Date.DEFAULT
        val channelDate2 = o1.stream?.date ?: Date.DEFAULT
        return compareValues(channelDate1, channelDate2)
    }
}

/** A channel's stream: its playback, whose date is when it was last played. */
private val Channel.stream get() = playback
