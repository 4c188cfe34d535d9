package com.solsanor.iptv.utils.work

import org.kodein.type.TypeReference
import app.vod.resolvers.ServerRepository

/**
 * Anonymous subclass keeps the ServerRepository generic type at runtime for Kodein lookups.
 */
class InitialSyncWorkerSpecialInlinedInjectDefaultClosure : TypeReference<ServerRepository>()
