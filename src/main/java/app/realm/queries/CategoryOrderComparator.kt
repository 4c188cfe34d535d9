/*
 * Ranks two channels by where their ids sit in the category's stored channelIds list.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmCategoryOrderingData
import fr.selleren.domain.entities.Channel

// Channels missing from the stored ordering are placed last.
class CategoryOrderComparator(
        private val data: RealmCategoryOrderingData
) : Comparator<Channel> {
    override fun compare(o1: Channel, o2: Channel): Int {
        // indexOf gives -1 for an absent id; mapping it to Int.MAX_VALUE makes absent ids sort
        // after ids at 0, 1 and so on, and makes two absent ids equal.
        val o1Position = data.channelIds.indexOf(o1.id).takeIf {
            it >= 0
        } ?: Int.MAX_VALUE
        val o2Position = data.channelIds.indexOf(o2.id).takeIf {
            it >= 0
        } ?: Int.MAX_VALUE
        return o1Position.compareTo(o2Position)
    }
}
