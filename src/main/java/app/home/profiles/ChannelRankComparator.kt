/*
 * Orders channels by playback date, newest first; a channel with no playback compares using
 * Date2.Default instead.
 */
package app.home.profiles

import fr.selleren.domain.entities.Channel
import kotlinx.datetime.Instant as Date2

class ChannelRankComparator : Comparator<Channel> {
    override fun compare(a: Channel, b: Channel): Int {
        val dateA = a.playback?.date ?: Date2.Default
        val dateB = b.playback?.date ?: Date2.Default
        return dateB.compareTo(dateA)
    }
}
