/*
 * Pushes each list emitted by the model's days flow into the fragment's categories adapter,
 * switching to the main thread for every submission.
 */
package com.solsanor.iptv.scenes.catchup

import app.settings.submitList
import com.solsanor.iptv.utils.runOnMain
import kotlinx.coroutines.flow.collect

class CatchupFlowCollector(
    private val model: CatchupViewModel,
    private val fragment: CatchupFragment
) {
    /**
     * Suspends for as long as the days flow keeps collecting.
     */
    suspend operator fun invoke() {
        model.days.collect { days ->
            runOnMain { fragment.categoriesAdapter.submitList(days, null) }
        }
    }
}
