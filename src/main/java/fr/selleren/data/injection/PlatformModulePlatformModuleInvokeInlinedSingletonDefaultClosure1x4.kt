package fr.selleren.data.injection

import mh.Client

import org.kodein.type.TypeReference

/**
 * Captures Client as a runtime type token for Kodein lookups.
 */
class PlatformModulePlatformModuleInvokeInlinedSingletonDefaultClosure1x4 : TypeReference<Client>()
