/*
 * Completion value for a restore: always returns the string "Done".
 */
package com.solsanor.iptv.scenes.settings

class PurchaseRestoreResult : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return "Done"
    }
}
