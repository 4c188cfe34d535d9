/*
 * Subclasses Kodein's TypeReference with SearchResolver, so Kodein can read this type argument at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.domain.injection

import app.vod.resolvers.SearchResolver
import org.kodein.type.TypeReference

class DomainModuleProvider9 : TypeReference<SearchResolver>()
