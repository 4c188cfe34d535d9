/*
 * Orders channel-in-group entries by their order value, highest first.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmChannelInGroup

class ChannelGroupComparator : Comparator<RealmChannelInGroup> {
    override fun compare(left: RealmChannelInGroup?, right: RealmChannelInGroup?): Int {
        // Arguments are swapped for descending order, and a null argument throws.
        return compareValues(right!!.order, left!!.order)
    }
}
