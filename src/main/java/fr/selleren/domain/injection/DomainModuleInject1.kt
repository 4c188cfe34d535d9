/*
 * Subclasses Kodein's TypeReference with Any, so the type argument is kept at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package fr.selleren.domain.injection

import org.kodein.type.TypeReference

class DomainModuleInject1 : TypeReference<Any>()
