/*
 * Kodein type token for OkHttp's Cache, built by subclassing TypeReference with that type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data.injection

import okhttp3.Cache

import org.kodein.type.TypeReference

class PlatformModulePlatformModuleInvokeInlinedSingletonDefaultClosure1x9 : TypeReference<Cache>()
