/*
 * Captures ServerRepository as a Kodein TypeReference subclass, so its type is kept at runtime for
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv.top_frame.actions

import app.vod.resolvers.ServerRepository
import org.kodein.type.TypeReference

class ActionsFragmentLaunchRestartableJobsSourcesInvokeSuspendInlinedInjectDefaultClosure2x3 :
    TypeReference<ServerRepository>()
