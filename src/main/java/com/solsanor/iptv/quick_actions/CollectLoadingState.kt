/*
 * Passes a loading flag to the progress view through runOnMain.
 */
package com.solsanor.iptv.quick_actions

import com.solsanor.iptv.utils.runOnMain

internal suspend fun VodQuickActionsFragment.collectLoadingState(loading: Boolean) {
    runOnMain { setLoadingVisibility(loading) }
}
