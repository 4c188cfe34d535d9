/*
 * Subclasses Kodein's TypeReference with TmdbHelperAdapter, so Kodein can read this generic type
 * argument at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.domain.injection

import fr.selleren.domain.tmdb.api.TmdbHelperAdapter
import org.kodein.type.TypeReference

class DomainModuleProvider4 : TypeReference<TmdbHelperAdapter>()
