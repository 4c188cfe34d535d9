package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import w7.MenuState

class ShowLateralMenuCondition {

    /**
     * True when the layout enables its left border or is always focused.
     */
    operator fun invoke(menuState: MenuState, isAlwaysFocusedLayout: Boolean): Boolean =
        menuState.menuLayout.leftBorderEnabled || isAlwaysFocusedLayout
}
