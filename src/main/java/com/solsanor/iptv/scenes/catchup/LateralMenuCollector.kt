/*
 * Takes each emitted list of menu entries and passes it to runOnMain inside a LateralMenuApplier
 * for the fragment's cards.
 */
package com.solsanor.iptv.scenes.catchup

import com.solsanor.iptv.utils.runOnMain
import menu.MenuEntry

class LateralMenuCollector(private val fragment: ReplayableChannelsFragment) : suspend (List<MenuEntry>) -> Unit {
    override suspend fun invoke(entries: List<MenuEntry>) {
        runOnMain(LateralMenuApplier(fragment, entries))
    }
}
