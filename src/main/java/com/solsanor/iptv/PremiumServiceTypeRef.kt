/*
 * Kodein TypeReference that captures the PremiumService type for type-aware DI lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv

import org.kodein.type.TypeReference
import app.premium.PremiumService

class PremiumServiceTypeRef : TypeReference<PremiumService>()
