/*
 * Subclasses Kodein's TypeReference to capture ServerRepository as a type token for lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings

import org.kodein.type.TypeReference
import app.vod.resolvers.ServerRepository

class PlaylistDetailsFragmentUpdateAndRefreshInvokeSuspendInlinedInjectDefaultClosure1x1 : TypeReference<ServerRepository>()
