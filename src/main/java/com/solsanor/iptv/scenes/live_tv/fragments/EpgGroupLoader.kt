/*
 * Loads the stored programme entries for the path's channel, groups them by the local day they
 * start on, and sorts each day by start time; the resolver is fetched through inject() on every
 * call.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import com.solsanor.iptv.utils.timeZone
import com.solsanor.iptv.utils.zoneId
import com.solsanor.iptv.utils.dateTime

import di.inject

import formatting.EpgFormatters

import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.EpgResolver

import java.time.LocalDateTime

import app.media.model.Epg

import app.nav.NavPath

class EpgGroupLoader(private val path: NavPath.EpgPath, private val channel: Channel) : suspend () -> Map<LocalDateTime, List<Epg>> {

    override suspend operator fun invoke(): Map<LocalDateTime, List<Epg>> {
        val resolver: EpgResolver by inject()
        return resolver
            .localRepository
            .findByChannelId(path.channelId)
            .groupBy {
                // Each key is midnight of the start's day in timeZone, so entries starting at
                // 23:30 and at 00:10 the next day land in different groups.
                it.begin
                    .dateTime
                    .atZone(timeZone.zoneId)
                    .toLocalDate()
                    .atStartOfDay()
            }
            .mapValues {
                it.value.map { epg ->
                    val isEpgForChannel = EpgFormatters.Matcher.matches(channel, epg)
                    // Entries that don't match the given channel stay in the list but get an empty
                    // id.
                    val id = if (isEpgForChannel) epg.id else ""
                    epg.copy(id = id)
                }.sortedWith(
                    StartTimeComparator()
                )
            }
    }
}
