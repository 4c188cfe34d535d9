/*
 * Turns one selected item into EPG grid data: a null item shows the empty state, otherwise the
 * loading state is shown, programs are resolved per channel and applied, and any thrown error
 * shows the error state instead.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import com.solsanor.iptv.utils.runSafely
import common.identityKey
import fr.selleren.domain.utils.parseMillis
import guide.ProgramSchedule
import app.media.model.Item

class LoadEpgGridCoroutine(
    private val fragment: EpgGridFragment,
    private val channels: Item?
) {
    suspend fun run() {
        // Copies the property to a local so the null check below smart-casts it.
        val channels = channels
        if (channels == null) {
            runSafely {
                ShowEmptyStateCoroutine(fragment).run()
            }
            return
        }

        runSafely {
            ShowLoadingCoroutine(fragment).run()
        }

        try {
            val epgMap = fragment.epgResolver.value.resolve(channels)

            // One column per resolved channel, in the resolver map's key order.
            val mappedChannels = epgMap.keys.map { ChannelColumn(it) }
            // Programs keyed by the channel id as text
            val programsMap = epgMap.map { (channel, epgList) ->
                channel.id.toString() to epgList.map { epg ->
                    ProgramSchedule(
                        channel.id,
                        parseMillis(identityKey(epg)),
                        epg.begin.toMillis(),
                        epg.end.toMillis(),
                        guide.schedule.CyneRenSchedule.OriginalTimes(epg.begin.toMillis(), epg.end.toMillis()),
                        true,
                        epg.name,
                        epg
                    )
                }
            }.toMap()

            runSafely {
                ApplyEpgDataCoroutine(fragment, mappedChannels, programsMap).run()
            }
        } catch (error: Throwable) {
            runSafely {
                ShowEpgErrorCoroutine(fragment, error).run()
            }
        }
    }
}
