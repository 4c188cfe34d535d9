/*
 * Subclasses Kodein's TypeReference with SeriesResolver, so Kodein can read this type argument at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.domain.injection

import fr.selleren.domain.resolvers.SeriesResolver
import org.kodein.type.TypeReference

class DomainModuleProvider7 : TypeReference<SeriesResolver>()
