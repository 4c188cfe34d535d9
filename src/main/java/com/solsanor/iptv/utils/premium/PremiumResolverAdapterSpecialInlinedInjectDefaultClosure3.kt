package com.solsanor.iptv.utils.premium

import config.AppConfig
import org.kodein.type.TypeReference

/**
 * Subclass keeps the AppConfig type argument for Kodein injection at runtime.
 */
class PremiumResolverAdapterSpecialInlinedInjectDefaultClosure3 : TypeReference<AppConfig>()
