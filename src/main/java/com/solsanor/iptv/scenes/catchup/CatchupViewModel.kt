/*
 * Builds a channel's catch-up programme listing for a day picker and a programme list. Setting
 * selectedItem loads that channel's EPG entries from the resolver's local repository. Those
 * entries are grouped by local day, empty days are added across the replay window, and the result
 * is sorted. days exposes those day keys. data combines the map with selectedDay and emits either
 * the empty-state item or a header followed by that day's entries, bucketed by time of day.
 * Nothing is emitted until selectedItem is set.
 */
package com.solsanor.iptv.scenes.catchup

import androidx.lifecycle.ViewModel
import app.di.AppInjection
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.EpgResolver
import app.tv.epg.SharedInstanceHolder as CatchupHeaderItem
import app.tv.epg.EpgEmptyStateItem
import java.time.Instant
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.datetime.Clock
import kotlinx.datetime.toJavaInstant
import org.kodein.di.instance

class CatchupViewModel : ViewModel() {
    private val zone: ZoneId = ZoneId.systemDefault()

    /** The zone the time-of-day rows and the screen's title are shown in. */
    val zoneId: ZoneId get() = zone

    val selectedItem = MutableStateFlow<Channel?>(null)
    val selectedDay = MutableStateFlow<Day?>(null)

    /**
     * mapLatest cancels a load that is still running when another channel is selected.
     */
    private val items = selectedItem.filterNotNull().mapLatest { channel ->
        val resolver: EpgResolver by AppInjection.injection.instance()

        val utcNow = Clock.System.now()
        val now = utcNow
            .toJavaInstant()

        val epgItems = resolver.localRepository.findByKey(channel.id)

        val epgsByDay = epgItems
            .groupBy { // group by Day
                // Days start at local midnight in the system zone, like the time-of-day
                // buckets below.
                it.begin.toJavaInstant().atZone(zone).truncatedTo(ChronoUnit.DAYS).toInstant()
            }
            .toMutableMap()

        // add non-existing agenda's
        (0L..channel.replayDuration)
            .map { now.minus(it, ChronoUnit.DAYS) }
            .map { it.atZone(zone).truncatedTo(ChronoUnit.DAYS).toInstant() }
            .forEach {
                // Only days with no programmes are filled, so existing entries stay. For example,
                // a replayDuration of 7 covers eight midnights: today and the seven days before
                // it.
                if (!epgsByDay.containsKey(it)) {
                    epgsByDay[it] = listOf()
                }
            }

        epgsByDay
            .mapKeys {
                // Today's midnight lies before now, so it is replayable. The oldest day's midnight
                // is at or before the cutoff, so it is not. Days after today fail the before-now
                // test.
                Day(
                    isReplayable = it.key > now.minus(channel.replayDuration, ChronoUnit.DAYS) && it.key < now,
                    date = it.key,
                )
            }.toSortedMap()
    }

    val days = items.mapLatest {
        it.keys.toList()
    }

    val data = selectedDay.combine(items) { day, items ->
        if (day == null || !items.containsKey(day)) {
            // The map is sorted, so lookups compare only dates. A null day or a date with no entry
            // yields the empty-state item alone.
            return@combine listOf(EpgEmptyStateItem)
        }

        val epgs = items[day] ?: listOf()
        if (epgs.isEmpty()) {
            return@combine listOf(EpgEmptyStateItem)
        }

        listOf(CatchupHeaderItem) + epgs
            .groupBy {
                val time = it.begin.toJavaInstant().atZone(zone)
                // Hours are read in the same zone as the day keys. For example, 19:30 falls into
                // Evening.
                when (time.hour) {
                    in 0..6 -> TimeOfDay.Night
                    in 7..11 -> TimeOfDay.Morning
                    in 12..17 -> TimeOfDay.Day
                    in 18..23 -> TimeOfDay.Evening
                    else -> error("Invalid argument $time")
                }
            }.map {
                CatchupItem(
                    timeOfDay = it.key,
                    items = it.value.sortedBy { epg ->
                        epg.begin
                    }
                )
            }.sortedBy {
                // Sections follow enum declaration order, so Night comes first.
                it.timeOfDay
            }
    }

    data class Day(
        val isReplayable: Boolean,
        val date: Instant,
    ) : Comparable<Day> {
        /**
         * Both ordering and sorted-map lookups ignore isReplayable.
         */
        override fun compareTo(other: Day) = date.compareTo(other.date)
    }

    enum class TimeOfDay {
        Night,
        Morning,
        Day,
        Evening;
    }
}
