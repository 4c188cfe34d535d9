package com.solsanor.iptv

import android.app.Activity
import app.player.PermissionHelper

/** Shows a failed update download's error to the user, as a toast over [activity]. */
class ShowErrorAction(private val error: Throwable) : (Activity) -> Unit {
    override fun invoke(activity: Activity) = PermissionHelper.showError(activity) { error }
}

/** Runs [action] against [activity] on its main thread. */
fun PermissionHelper.runAction(activity: Activity, action: (Activity) -> Unit) =
    activity.runOnUiThread { action(activity) }
