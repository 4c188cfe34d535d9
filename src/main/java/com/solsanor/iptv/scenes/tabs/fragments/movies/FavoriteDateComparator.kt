/*
 * Sorts movies by favorite date, newest first, treating a missing favorite date as the epoch.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import kotlinx.datetime.Instant as Date2
import fr.selleren.domain.entities.Movie
import java.util.Comparator

class FavoriteDateComparator : Comparator<Movie> {
    override fun compare(o1: Movie, o2: Movie): Int {
        // Reading o2 into left reverses the natural order.
        val left = o2.favData?.date ?: Date2.EPOCH
        val right = o1.favData?.date ?: Date2.EPOCH
        return left.compareTo(right)
    }
}
