/*
 * Kodein TypeReference subclass whose generic superclass keeps the Context type at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils.player

import android.content.Context
import org.kodein.type.TypeReference

class FrameRateUtilsSpecialInlinedInjectDefaultClosure : TypeReference<Context>()
