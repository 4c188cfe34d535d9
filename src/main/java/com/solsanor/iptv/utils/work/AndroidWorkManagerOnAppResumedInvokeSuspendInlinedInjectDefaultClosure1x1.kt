/*
 * An empty TypeReference subclass whose generic supertype carries ServerRepository, readable by
 * Kodein despite erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils.work

import app.vod.resolvers.ServerRepository
import org.kodein.type.TypeReference

class AndroidWorkManagerOnAppResumedInvokeSuspendInlinedInjectDefaultClosure1x1 : TypeReference<ServerRepository>()
