/*
 * Sorts categories by num in ascending order, using compareValues.
 */
package app.vod.resolvers

import app.media.model.Category
import java.util.Comparator

class ActorComparator<T> : Comparator<Category> {
    override fun compare(a: Category, b: Category): Int {
        return compareValues(a.num, b.num)
    }
}
