package com.solsanor.iptv.scenes.catchup

import com.solsanor.iptv.utils.withMain
import java.time.format.DateTimeFormatter

class EpgTimeCollector(
    private val viewModel: CatchupViewModel,
    private val fragment: CatchupFragment,
    private val formatter: DateTimeFormatter,
) : suspend (CatchupViewModel.EpgSelection?) -> Unit {

    override suspend fun invoke(selection: CatchupViewModel.EpgSelection?) {
        withMain {
            // A null selection or start leaves time null, which clears the title.
            val time = selection?.start?.atZone(viewModel.zoneId)
            // Written on the main thread; nothing happens once the view is gone.
            fragment.binding?.title?.text = time?.format(formatter)
        }
    }
}
