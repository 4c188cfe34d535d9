/*
 * Sorts channels by where their id sits in a group's saved channel id list, so the stored group
 * order sets their order.
 */
package fr.selleren.data.realm.repositories

import fr.selleren.data.realm.entities.RealmGroupOrderingData
import fr.selleren.domain.entities.Channel

// Channels missing from the group ordering are placed last.
class GroupOrderComparator<T>(
    private val channelGroupOrdering: RealmGroupOrderingData,
) : Comparator<T> {
    override fun compare(o2: T, o1: T): Int {
        // Ascending by list index: ids at indexes 0 and 2 compare negative, and two absent ids
        // both map to Int.MAX_VALUE and compare equal.
        return compareValues(
            channelGroupOrdering.channelIds.indexOf((o2 as Channel).id)
                .takeIf { it >= 0 }
                ?: Int.MAX_VALUE, channelGroupOrdering.channelIds.indexOf((o1 as Channel).id)
                .takeIf { it >= 0 }
                ?: Int.MAX_VALUE
        )
    }
}
