/*
 * Captures the generic type EpgResolver as a Kodein TypeReference, so it can be resolved by that
 * exact type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.vod_player

import fr.selleren.domain.resolvers.EpgResolver
import org.kodein.type.TypeReference

class VodPlayerFragmentLaunchRestartableJobsInvokeSuspendInlinedInjectDefaultClosure2x2x1 : TypeReference<EpgResolver>()
