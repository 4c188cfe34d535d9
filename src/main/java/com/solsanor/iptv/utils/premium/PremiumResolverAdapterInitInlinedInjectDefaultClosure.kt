package com.solsanor.iptv.utils.premium

import config.AppConfig
import org.kodein.type.TypeReference

/**
 * Subclassing TypeReference keeps the AppConfig generic type at runtime for Kodein lookup.
 */
class PremiumResolverAdapterInitInlinedInjectDefaultClosure : TypeReference<AppConfig>()
