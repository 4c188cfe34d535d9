/*
 * Suspends and hands runOnMain a GroupVisibilityUpdater built from the dialog and the given
 * ChannelGroup.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import app.media.model.ChannelGroup
import com.solsanor.iptv.utils.runOnMain

class ChannelDetailsLaunchJob(private val dialog: ChannelDetailsDialog) {
    suspend operator fun invoke(scope: ChannelGroup) {
        runOnMain(GroupVisibilityUpdater(dialog, scope))
    }
}
