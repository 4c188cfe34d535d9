/*
 * Kodein type token whose captured generic argument is HttpTransport, used for container lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data.injection

import jh.HttpTransport

import org.kodein.type.TypeReference

class PlatformModulePlatformModuleInvokeInlinedSingletonDefaultClosure1x5 : TypeReference<HttpTransport>()
