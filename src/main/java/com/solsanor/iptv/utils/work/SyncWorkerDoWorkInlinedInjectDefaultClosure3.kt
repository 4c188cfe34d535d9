/*
 * Type token whose generic superclass keeps EpgResolver at runtime for Kodein binding lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils.work

import fr.selleren.domain.resolvers.EpgResolver
import org.kodein.type.TypeReference

class SyncWorkerDoWorkInlinedInjectDefaultClosure3 : TypeReference<EpgResolver>()
