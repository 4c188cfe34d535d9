package fr.selleren.data.injection

import fg.Cache

import org.kodein.type.TypeReference

/**
 * Captures Cache as a runtime type token for Kodein lookups.
 */
class PlatformModulePlatformModuleInvokeInlinedSingletonDefaultClosure1x9 : TypeReference<Cache>()
