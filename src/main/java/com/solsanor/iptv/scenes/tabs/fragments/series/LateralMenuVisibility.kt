/*
 * The side menu shows when the home state's drawer is open or the visible flag is set.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import com.solsanor.iptv.scenes.tabs.fragments.movies.isOpen
import home.HomeState as LateralMenuState

internal class LateralMenuVisibility {
    fun combine(state: LateralMenuState, visible: Boolean): Boolean {
        return state.drawer.isOpen || visible
    }
}
