package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import home.DrawerState
import home.HomeState as MenuState

class ShowLateralMenuCondition {

    /**
     * True when the layout enables its left border or is always focused.
     */
    operator fun invoke(menuState: MenuState, isAlwaysFocusedLayout: Boolean): Boolean =
        menuState.menuLayout.leftBorderEnabled || isAlwaysFocusedLayout
}

/** The home menu's layout is its drawer; its left border shows while the drawer is open. */
private val MenuState.menuLayout get() = drawer
private val DrawerState.leftBorderEnabled get() = open
