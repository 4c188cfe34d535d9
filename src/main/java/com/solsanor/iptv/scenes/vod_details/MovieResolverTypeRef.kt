/*
 * Kodein type token used to resolve the MovieResolver binding from the container by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.vod_details

import fr.selleren.domain.resolvers.MovieResolver
import org.kodein.type.TypeReference

class MovieResolverTypeRef : TypeReference<MovieResolver>()
