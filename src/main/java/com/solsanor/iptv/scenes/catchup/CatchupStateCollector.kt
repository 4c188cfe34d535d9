/*
 * Mirrors the model's data flow into the fragment's EPG adapter, submitting each emitted list on
 * the main thread, with the same call shape as the categories collector.
 */
package com.solsanor.iptv.scenes.catchup

import app.settings.submitList
import com.solsanor.iptv.utils.runOnMain
import kotlinx.coroutines.flow.collect

class CatchupStateCollector(
    private val model: CatchupViewModel,
    private val fragment: CatchupFragment
) {
    suspend operator fun invoke() {
        model.data.collect { data ->
            runOnMain { fragment.epgAdapter.submitList(data, null) }
        }
    }
}
