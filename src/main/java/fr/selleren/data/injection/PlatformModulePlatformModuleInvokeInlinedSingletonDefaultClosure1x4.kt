/*
 * Kodein type token for OkHttpClient, built by subclassing TypeReference with that type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data.injection

import okhttp3.OkHttpClient as Client

import org.kodein.type.TypeReference

class PlatformModulePlatformModuleInvokeInlinedSingletonDefaultClosure1x4 : TypeReference<Client>()
