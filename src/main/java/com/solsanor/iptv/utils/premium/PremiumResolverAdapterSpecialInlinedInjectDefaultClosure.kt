/*
 * Kodein type token that captures HttpClient, keeping its full type available for dependency
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils.premium

import io.ktor.client.HttpClient
import org.kodein.type.TypeReference

class PremiumResolverAdapterSpecialInlinedInjectDefaultClosure : TypeReference<HttpClient>()
