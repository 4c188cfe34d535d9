package com.solsanor.iptv.scenes.settings

import common.findNavigator

/**
 * Callable suspend block that leaves the categories screen.
 */
class SaveChangesHandler(
    private val fragment: CategoriesSettingsFragment
) : suspend () -> Unit {

    // Navigates back from the given fragment.
    override suspend fun invoke() {
        fragment.findNavigator().navigateBack()
    }
}
