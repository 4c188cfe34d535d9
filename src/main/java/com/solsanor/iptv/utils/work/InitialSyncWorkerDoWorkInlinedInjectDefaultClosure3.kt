/*
 * Type token whose generic superclass keeps SeriesResolver at runtime, so Kodein can resolve that
 * binding.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils.work

import fr.selleren.domain.resolvers.SeriesResolver
import org.kodein.type.TypeReference

class InitialSyncWorkerDoWorkInlinedInjectDefaultClosure3 : TypeReference<SeriesResolver>()
