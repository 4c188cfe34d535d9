/*
 * Orders channels by the stored category ordering and breaks ties, such as two unlisted channels,
 * by their num.
 */
package app.realm.queries

import fr.selleren.domain.entities.Channel

class CategoryIdFallbackComparator(private val comparator: CategoryOrderComparator) :
        Comparator<Channel> {
    override fun compare(o1: Channel, o2: Channel): Int {
        val compared = comparator.compare(o1, o2)
        return if (compared == 0) return o1.num.compareTo(o2.num) else compared
    }
}
