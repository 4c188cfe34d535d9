/*
 * refreshSeries wraps superType here in a JVM type token to look up its SeriesResolver.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings.playlist

import fr.selleren.domain.resolvers.SeriesResolver

import org.kodein.type.TypeReference

class SeriesResolverTypeToken : TypeReference<SeriesResolver>()
