/*
 * Formats the selected day in the view model's zone and writes it to the fragment's title on the
 * main thread. A null day or date clears the title, and a missing binding skips it.
 */
package com.solsanor.iptv.scenes.catchup

import com.solsanor.iptv.utils.withMain
import java.time.format.DateTimeFormatter

class EpgTimeCollector(
    private val viewModel: CatchupViewModel,
    private val fragment: CatchupFragment,
    private val formatter: DateTimeFormatter,
) : suspend (CatchupViewModel.Day?) -> Unit {

    override suspend fun invoke(selection: CatchupViewModel.Day?) {
        withMain {
            val time = selection?.date?.atZone(viewModel.zoneId)
            fragment.binding?.title?.text = time?.format(formatter)
        }
    }
}
