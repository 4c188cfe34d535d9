/*
 * Emits exactly one Instant, Date2.DEFAULT, to the given collector and then returns.
 */
package com.solsanor.iptv.scenes.vod_details

import kotlinx.datetime.Instant as Date2
import kotlinx.coroutines.flow.FlowCollector
import app.home.profiles.DEFAULT

class EpisodesCollector {
    suspend operator fun invoke(collector: FlowCollector<Date2>) {
        collector.emit(Date2.DEFAULT)
    }
}
