/*
 * Sync outcomes exposed as a key-value map, where a null reason is stored as an empty string.
 */
package app.vod.resolvers

sealed class SyncResult(val values: Map<String, Any>) {
    data class SyncDone(
        private val isSuccess: Boolean,
        private val reason: String?
    ) : SyncResult(mapOf("is_success" to isSuccess, "reason" to (reason ?: "")))
}
