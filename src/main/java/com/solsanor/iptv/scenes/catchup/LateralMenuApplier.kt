/*
 * Replaces the cards adapter's items with the given menu entries, passing null instead of a diff
 * callback.
 */
package com.solsanor.iptv.scenes.catchup

import menu.MenuEntry

class LateralMenuApplier(
    private val fragment: ReplayableChannelsFragment,
    private val entries: List<MenuEntry>
) : suspend () -> Unit {
    override suspend fun invoke() {
        fragment.cardsAdapter.setItems(entries, null)
    }
}
