/*
 * Orders series newest first by passing the dates in reverse, so null dates sort last.
 */
package app.series

import app.media.model.Series

class RecentlyAddedComparator : Comparator<Series> {
    override fun compare(first: Series, second: Series): Int {
        return compareValues(second.lastModificationDate, first.lastModificationDate)
    }
}
