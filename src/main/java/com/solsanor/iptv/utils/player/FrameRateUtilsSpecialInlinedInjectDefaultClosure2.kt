package com.solsanor.iptv.utils.player

import org.kodein.type.TypeReference
import app.core.AppPreferences

/**
 * Kodein type token for injecting AppPreferences into FrameRateUtils.
 */
class FrameRateUtilsSpecialInlinedInjectDefaultClosure2 : TypeReference<AppPreferences>()
