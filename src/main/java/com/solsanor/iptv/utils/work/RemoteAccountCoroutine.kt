/*
 * Re-attaches the active profile's server using its stored user name and password. It returns the
 * resulting XtreamCodesAccount, or null.
 */
package com.solsanor.iptv.utils.work

import kotlinx.coroutines.CoroutineScope
import app.core.Logger2
import app.media.model.Credentials
import app.media.model.Profile
import app.media.model.XtreamCodesAccount

class RemoteAccountCoroutine(
	val activeProfile : Profile,
	val worker : SyncWorker,
) : suspend (CoroutineScope) -> XtreamCodesAccount? {
	override suspend fun invoke(scope : CoroutineScope) : XtreamCodesAccount? = try {
		// A non-Xtream account throws here and, like any other failure, is logged and yields null.
		val localAccount = activeProfile.account as XtreamCodesAccount
		val user = localAccount.user
		worker.profileResolver.attachServer(Credentials(user.userName, user.password), localAccount.server) as? XtreamCodesAccount
	} catch (e : Throwable) {
		Logger2.error(message = "A try catch failed ", throwable = e)
		null
	}
}
