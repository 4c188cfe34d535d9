@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils

import org.kodein.type.TypeReference

/**
 * Subclassing captures HttpClient as a reified type, so it can be used as a Kodein injection key.
 */
class GoogleAuthInjectTypeRef1 : TypeReference<io.ktor.client.HttpClient>()
