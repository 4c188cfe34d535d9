/*
 * Supplies the fixed text for a program that cannot be replayed.
 */
package com.solsanor.iptv.scenes.live_tv

private object NotReplayableMessage : () -> String {
    override fun invoke() = "Selected date is not replayable"
}
