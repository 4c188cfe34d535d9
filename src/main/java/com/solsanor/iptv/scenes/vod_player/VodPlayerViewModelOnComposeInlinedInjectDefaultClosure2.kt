/*
 * Subclassing Kodein's TypeReference fixes MovieResolver as the type argument, so the generic type
 * stays readable at runtime for injection.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.vod_player

import fr.selleren.domain.resolvers.MovieResolver
import org.kodein.type.TypeReference

class VodPlayerViewModelOnComposeInlinedInjectDefaultClosure2 : TypeReference<MovieResolver>()
