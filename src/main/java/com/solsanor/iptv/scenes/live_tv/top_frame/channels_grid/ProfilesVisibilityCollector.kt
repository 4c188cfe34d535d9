/*
 * Collects an Int count and passes each value, with the fragment, to runAndWait as a
 * ProfilesVisibilityUpdater.
 */
package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

import com.solsanor.iptv.utils.runAndWait

class ProfilesVisibilityCollector(
    private val fragment: ChannelsGridFragment
): suspend (Int) -> Unit {

    override suspend fun invoke(value: Int) {
        runAndWait(ProfilesVisibilityUpdater(value, fragment))
    }
}
