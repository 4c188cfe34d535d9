/*
 * Type token whose generic superclass keeps ServerRepository at runtime for Kodein binding lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils.work

import org.kodein.type.TypeReference
import app.vod.resolvers.ServerRepository

class InitialSyncWorkerSpecialInlinedInjectDefaultClosure : TypeReference<ServerRepository>()
