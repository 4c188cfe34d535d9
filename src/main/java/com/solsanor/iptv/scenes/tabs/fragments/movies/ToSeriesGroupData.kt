/*
 * Wraps a group and its movie list, passed through unfiltered, in a SeriesGroupData.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import app.series.SeriesGroupData
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem
import fr.selleren.domain.entities.Movie

internal fun toSeriesGroupData(group: GroupItem, movies: List<Movie>) =
    SeriesGroupData(group, movies)
