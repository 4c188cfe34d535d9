/*
 * Type token whose generic superclass keeps ChannelResolver at runtime, so Kodein can resolve that
 * binding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils.work

import fr.selleren.domain.resolvers.ChannelResolver
import org.kodein.type.TypeReference

class InitialSyncWorkerDoWorkInlinedInjectDefaultClosure : TypeReference<ChannelResolver>()
