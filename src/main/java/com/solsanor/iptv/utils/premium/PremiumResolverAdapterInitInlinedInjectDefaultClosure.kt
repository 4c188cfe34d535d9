/*
 * Kodein type token that captures AppConfig, keeping its full type available for dependency
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils.premium

import com.solsanor.iptv.utils.AppConfig
import org.kodein.type.TypeReference

class PremiumResolverAdapterInitInlinedInjectDefaultClosure : TypeReference<AppConfig>()
