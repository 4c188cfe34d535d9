/*
 * Writes the active profile back through the profile resolver without forcing. It stamps
 * lastSyncDate with the current UTC instant and rebuilds the Xtream account from the remote user
 * and server when present.
 */
package com.solsanor.iptv.utils.work

import kotlinx.datetime.toKotlinInstant
import java.time.Clock.systemUTC
import kotlinx.coroutines.CoroutineScope
import app.media.model.Profile
import app.media.model.XtreamCodesAccount
import kotlinx.datetime.Instant as Date2

/**
 * A null remoteXtreamAccount, which RemoteAccountCoroutine returns on failure, keeps the local
 * user and server.
 */
class SyncRequestCoroutine(
	val worker : SyncWorker,
	val remoteXtreamAccount : XtreamCodesAccount?,
	val localXtreamAccount : XtreamCodesAccount,
	val activeProfile : Profile,
) : suspend (CoroutineScope) -> Any? {
	// Prefers the remote account's user and server, falling back to the local ones
	override suspend fun invoke(scope : CoroutineScope) : Any? =
		worker.profileResolver.updateServer(
			profile = activeProfile.copy(
				lastSyncDate = systemUTC().instant().toKotlinInstant(),
				account = XtreamCodesAccount(
					remoteXtreamAccount?.user ?: localXtreamAccount.user,
					remoteXtreamAccount?.server ?: localXtreamAccount.server,
				)
			), force = false)
}
