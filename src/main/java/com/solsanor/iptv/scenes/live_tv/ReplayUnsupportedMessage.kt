/*
 * Supplies the text LaunchReplayCoroutine shows when a channel lacks catch-up.
 */
package com.solsanor.iptv.scenes.live_tv

internal object ReplayUnsupportedMessage : () -> String {
    override fun invoke() = "Channel has no replay capabilities"
}
