/*
 * Kodein TypeReference subclass whose generic superclass keeps the SeriesResolver type argument at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils.player

import fr.selleren.domain.resolvers.SeriesResolver
import org.kodein.type.TypeReference

class UtilsGetNextInlinedInjectDefaultClosure : TypeReference<SeriesResolver>()
