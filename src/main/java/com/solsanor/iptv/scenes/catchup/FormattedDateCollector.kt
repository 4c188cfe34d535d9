/*
 * Builds a day-name, day and month formatter once and collects the model's selected day with an
 * EpgTimeCollector given the model, fragment and formatter.
 */
package com.solsanor.iptv.scenes.catchup

import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.collect

class FormattedDateCollector(
    private val model: CatchupViewModel,
    private val fragment: CatchupFragment
) {
    suspend operator fun invoke() {
        DateTimeFormatter.ofPattern("EEEE dd MMMM").run {
            model.selectedDay.collect(EpgTimeCollector(model, fragment, this))
        }
    }
}
