/*
 * Subclassing TypeReference with a fixed type argument makes ServerRepository available as a
 * runtime type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings

import app.vod.resolvers.ServerRepository
import org.kodein.type.TypeReference

class FilterChannelsFragmentSaveChangesInvokeSuspendInlinedInjectDefaultClosure1x1 : TypeReference<ServerRepository>()
