/*
 * Watches the auth user flow and runs a SyncUserHandler each time the user id changes, including a
 * change to null. Because collectLatest cancels the running handler whenever a new id arrives,
 * only the newest user's topic subscription stays active.
 */
package com.solsanor.iptv

import auth.AuthResolver
import di.inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import app.premium.PremiumService

class AuthSyncStarter(private val application: NexTvApplication) {

    suspend fun start() {
        val authResolver by inject<AuthResolver>()
        val premiumLazy by inject<PremiumService>()

        authResolver.observeUser()
            .distinctUntilChangedBy(UserIdMapper)
            .collectLatest { user ->
                SyncUserHandler(
                    application = application,
                    premiumServiceLazy = lazy { premiumLazy },
                    user = user
                ).invoke()
            }
    }
}
