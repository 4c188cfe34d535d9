/*
 * Sends the merged grid rows to the adapter through runOnMain.
 */
package com.solsanor.iptv.quick_actions

import com.solsanor.iptv.utils.runOnMain

internal suspend fun VodQuickActionsFragment.showSourceGroups(merged: List<Any>) {
    runOnMain {
        updateSourceGroups(merged)
    }
}
