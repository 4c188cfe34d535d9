package com.solsanor.iptv.scenes.create_profile

import app.di.TimeConstants
import kotlin.time.Duration
import app.media.model.Credentials
import app.media.model.XtreamAccount
import app.vod.resolvers.ServerRepository
import di.inject
import fr.selleren.domain.entities.Server
import network.ServerProtocol
import okhttp3.HttpUrl

/** How often a new playlist is refreshed in the background. */
val TimeConstants.defaultProfilePeriod: Duration get() = TimeConstants.day

/** A new playlist's guide time offset: none. */
val TimeConstants.defaultEpgPeriod: Duration get() = TimeConstants.zeroDuration

/**
 * Checks the paired user name and password against the panel at this address, as the typed login
 * does (LoginFlowCoroutine), and returns the account; throws when the panel refuses them or can't
 * be reached.
 */
suspend fun HttpUrl.createXtreamAccount(username: String, password: String): XtreamAccount {
    val resolver: ServerRepository by inject()
    return resolver.attachServer(Credentials(username = username, password = password), Server(host, port, ServerProtocol.fromScheme(scheme)))
}
