/*
 * Checks a panel login: createProfile copies the host, port and protocol from the given server
 * into a fresh Server whose other fields are zero or empty, and asks the injected ProfileResolver
 * for the account through fetchAccount, which only calls attachServer.
 */
package com.solsanor.iptv.scenes.create_profile

import di.injection
import org.kodein.di.instance
import fr.selleren.domain.entities.Server
import app.media.model.Credentials
import app.media.model.XtreamAccount
import resolvers.ProfileResolver
import fr.selleren.domain.entities.Server as RequestAction

suspend fun createProfile(
    protocol: RequestAction,
    username: String,
    password: String
): XtreamAccount {
    val resolver: ProfileResolver by injection.di.instance()
    return resolver.fetchAccount(
        credentials = Credentials(
            username = username,
            password = password
        ),
        server = Server(protocol.host, protocol.port, protocol.protocol, 0L, "", 0L)
    )
}

/** The panel's account for [credentials] on [server], as the setup checks it: [ServerRepository.attachServer]. */
suspend fun ProfileResolver.fetchAccount(credentials: Credentials, server: Server): XtreamAccount = attachServer(credentials, server)
