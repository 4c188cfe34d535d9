/*
 * Fixes a Kodein TypeReference to ServerRepository; suppressions allow extending that otherwise
 * inaccessible supertype.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv.fragments

import org.kodein.type.TypeReference
import app.vod.resolvers.ServerRepository

class GroupDetailsFragmentRefreshInvokeSuspendInlinedInjectDefaultClosure1x1 : TypeReference<ServerRepository>()
