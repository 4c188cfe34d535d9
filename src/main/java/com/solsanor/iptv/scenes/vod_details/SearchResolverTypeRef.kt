/*
 * Kodein type token for looking up the SearchResolver binding by its type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.vod_details

import app.vod.resolvers.SearchResolver
import org.kodein.type.TypeReference

class SearchResolverTypeRef : TypeReference<SearchResolver>()
