/*
 * Kodein type token for looking up the SeriesResolver binding by its type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.vod_details

import fr.selleren.domain.resolvers.SeriesResolver
import org.kodein.type.TypeReference

class SeriesResolverTypeRef : TypeReference<SeriesResolver>()
