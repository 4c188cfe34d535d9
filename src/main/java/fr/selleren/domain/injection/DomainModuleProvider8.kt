/*
 * Subclasses Kodein's TypeReference with CategoriesResolver, so Kodein can read this generic type
 * argument at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.domain.injection

import fr.selleren.domain.resolvers.CategoriesResolver
import org.kodein.type.TypeReference

class DomainModuleProvider8 : TypeReference<CategoriesResolver>()
