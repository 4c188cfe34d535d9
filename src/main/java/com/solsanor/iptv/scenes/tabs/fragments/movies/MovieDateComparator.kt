/*
 * Sorts movies by the date from dateOf, newest first; a movie with no date is treated as the
 * epoch.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import com.solsanor.iptv.utils.dateOf
import kotlinx.datetime.Instant as Date2
import fr.selleren.domain.entities.Movie
import java.util.Comparator

class MovieDateComparator : Comparator<Movie> {
    override fun compare(o1: Movie, o2: Movie): Int {
        val left = dateOf(o2) ?: Date2.EPOCH
        val right = dateOf(o1) ?: Date2.EPOCH
        return left.compareTo(right)
    }
}
