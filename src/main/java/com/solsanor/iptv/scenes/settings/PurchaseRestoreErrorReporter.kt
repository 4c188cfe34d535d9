/*
 * Shows the restore failure through PermissionHelper; yields null without showing anything when
 * the fragment is no longer attached to an activity.
 */
package com.solsanor.iptv.scenes.settings

import app.player.PermissionHelper

class PurchaseRestoreErrorReporter(
    private val fragment: RootSettingsFragment,
    private val throwable: Throwable,
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val ctx = fragment.activity ?: return null
        return PermissionHelper.showError(ctx) { throwable }
    }
}
