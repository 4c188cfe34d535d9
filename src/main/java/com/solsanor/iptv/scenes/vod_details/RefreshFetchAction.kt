/*
 * On invoke, reads the lazy context and passes it to PermissionHelper.showError along with a
 * FailureExtractor over the stored result, then returns what showError returns.
 */
package com.solsanor.iptv.scenes.vod_details

import android.content.Context
import app.player.PermissionHelper
import kotlin.Lazy

class RefreshFetchAction(private val context: Lazy<Context>, private val error: Result<Any?>) {
    suspend operator fun invoke(): Any? {
        return PermissionHelper.showError(
            context.value,
            FailureExtractor(error)
        )
    }
}
