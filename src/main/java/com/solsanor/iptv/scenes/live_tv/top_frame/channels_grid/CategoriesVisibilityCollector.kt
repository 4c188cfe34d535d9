/*
 * Collects an Int count and passes each value, with the fragment, to runAndWait as a
 * CategoriesVisibilityUpdater.
 */
package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

import com.solsanor.iptv.utils.runAndWait

class CategoriesVisibilityCollector(
    private val fragment: ChannelsGridFragment
) : suspend (Int) -> Unit {

    override suspend fun invoke(value: Int) {
        runAndWait(CategoriesVisibilityUpdater(value, fragment))
    }
}
