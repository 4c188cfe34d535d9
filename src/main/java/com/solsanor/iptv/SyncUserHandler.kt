package com.solsanor.iptv

import android.provider.Settings
import auth.User
import app.core.Logger2 as Logger
import di.inject
import fr.selleren.domain.resolvers.SyncResolver
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import messaging.TopicClient
import app.premium.PremiumService

class SyncUserHandler(
    private val application: NexTvApplication,
    private val premiumServiceLazy: Lazy<PremiumService>,
    private val user: User?
) {
    suspend operator fun invoke() {
        // A billing log-in failure is logged and swallowed, so it never stops the sync setup below.
        runCatching {
            premiumServiceLazy.value
                .setUserId(user?.id)
        }.onFailure {
            Logger.e("REPORT", throwable = it)
        }

        Logger.i("AUTH", "USER CHANGED: ${user?.id}")

        // A signed-out (null) user is logged out of billing but gets no topic subscription.
        user ?: return
        val syncResolver by inject<SyncResolver>()

        // A failed canSync() counts as false, so no subscription is made.
        val hasToSync = syncResolver.canSync().getOrDefault(false)
        if (!hasToSync) return

        val deviceId = Settings.Secure.getString(
            application.contentResolver,
            Settings.Secure.ANDROID_ID
        )

        // The topic is scoped per user and per device, so only this device's sync events arrive
        // here.
        TopicClient()
            .subscribe("/topic/onSync/${user.id}/$deviceId")
            // Emits once up front so a sync also runs right after subscribing
            .onStart { SyncTopicCollector()(this) }
            .collectLatest {
                // collectLatest cancels a still-running sync when a newer event arrives.
                SyncEventHandler(application, lazy { syncResolver }).invoke()
            }
    }
}
