package com.solsanor.iptv

import org.kodein.type.TypeReference
import app.premium.PremiumService

/**
 * Keeps the generic PremiumService type available at runtime for Kodein lookups.
 */
class PremiumServiceTypeRef : TypeReference<PremiumService>()
