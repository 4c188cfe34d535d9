/*
 * Supplies the fixed "No channel selected" text as a () -> String.
 */
package com.solsanor.iptv.scenes.live_tv

private object NoChannelSelectedMessage : () -> String {
    override fun invoke() = "No channel selected"
}
