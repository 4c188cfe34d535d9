/*
 * Captures ServerRepository as a Kodein type reference, which keeps its generic type at runtime
 * for injection lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.series

import org.kodein.type.TypeReference
import app.vod.resolvers.ServerRepository

class SeriesFragmentLaunchRestartableJobsInvokeSuspendInlinedInjectDefaultClosure4x1 :
    TypeReference<ServerRepository>()
