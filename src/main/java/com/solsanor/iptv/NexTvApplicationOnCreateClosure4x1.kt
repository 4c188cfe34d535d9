/*
 * Suspend block that starts three independent coroutines in the given scope: two jobs on the
 * Default dispatcher and the auth-driven sync on IO. invoke returns right after launching them and
 * awaits none of them.
 */
package com.solsanor.iptv

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NexTvApplicationOnCreateClosure4x1(private val application: NexTvApplication) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch(Dispatchers.Default, block = NexTvApplicationOnCreateClosure4x1x2())

        scope.launch(Dispatchers.Default, block = NexTvApplicationOnCreateClosure4x1x3())

        scope.launch(Dispatchers.IO) {
            AuthSyncStarter(application).start()
        }
    }
}
