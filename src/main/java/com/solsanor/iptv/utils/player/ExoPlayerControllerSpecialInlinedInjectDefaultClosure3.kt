/*
 * Kodein TypeReference subclass whose generic superclass keeps the PremiumService type argument at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils.player

import org.kodein.type.TypeReference
import app.premium.PremiumService

class ExoPlayerControllerSpecialInlinedInjectDefaultClosure3 : TypeReference<PremiumService>()
