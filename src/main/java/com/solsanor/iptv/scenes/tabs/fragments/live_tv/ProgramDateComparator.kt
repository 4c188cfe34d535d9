/*
 * Compares channels by their favData date in descending order.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import app.home.profiles.DEFAULT
import fr.selleren.domain.entities.Channel
import kotlinx.datetime.Instant as Date

// Orders channels by date, most recent first.
class ProgramDateComparator : Comparator<Channel> {

    override fun compare(o1: Channel, o2: Channel): Int {
        // The arguments are swapped so that later dates sort first, and a missing favData or date
        // falls back to Date.DEFAULT.
        val channelDate1 = (o2.favData?.date ?: Date.DEFAULT)
        val channelDate2 = (o1.favData?.date ?: Date.DEFAULT)
        return compareValues(channelDate1, channelDate2)
    }
}
