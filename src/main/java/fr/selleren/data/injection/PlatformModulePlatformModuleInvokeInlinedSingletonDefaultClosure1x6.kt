/*
 * A second, separate TypeReference subclass that also captures HttpTransport for Kodein.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data.injection

import jh.HttpTransport

import org.kodein.type.TypeReference

class PlatformModulePlatformModuleInvokeInlinedSingletonDefaultClosure1x6 : TypeReference<HttpTransport>()
