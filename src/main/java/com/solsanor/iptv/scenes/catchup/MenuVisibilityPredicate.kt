package com.solsanor.iptv.scenes.catchup

import home.DrawerState
import home.HomeState as MenuState

class MenuVisibilityPredicate : suspend (MenuState, Boolean) -> Boolean {
    /**
     * The menu shows when the options ask for it or when it is already visible.
     */
    override suspend fun invoke(state: MenuState, visible: Boolean): Boolean = state.options
            .showMenu || visible
}

/** The home menu's options are its drawer: the menu shows while the drawer is open. */
private val MenuState.options get() = drawer
private val DrawerState.showMenu get() = open
