/*
 * Subclassing Kodein's TypeReference fixes SeriesResolver as the type argument, so the generic
 * type stays readable at runtime for injection.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.vod_player

import fr.selleren.domain.resolvers.SeriesResolver
import org.kodein.type.TypeReference

class VodPlayerViewModelOnComposeInlinedInjectDefaultClosure : TypeReference<SeriesResolver>()
