@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils

import org.kodein.type.TypeReference

/**
 * Captures Gson as a reified type so Kodein can resolve it by generic type.
 */
class GoogleAuthInjectTypeRef2 : TypeReference<com.google.gson.Gson>()
