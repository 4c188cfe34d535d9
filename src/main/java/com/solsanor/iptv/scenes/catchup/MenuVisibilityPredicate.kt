package com.solsanor.iptv.scenes.catchup

import menu.MenuState

class MenuVisibilityPredicate : suspend (MenuState, Boolean) -> Boolean {
    /**
     * The menu shows when the options ask for it or when it is already visible.
     */
    override suspend fun invoke(state: MenuState, visible: Boolean): Boolean = state.options
            .showMenu || visible
}
