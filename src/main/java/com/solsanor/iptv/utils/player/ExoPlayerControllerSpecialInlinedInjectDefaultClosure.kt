/*
 * Kodein TypeReference subclass whose generic superclass keeps the DI type at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils.player

import org.kodein.di.DI
import org.kodein.type.TypeReference

class ExoPlayerControllerSpecialInlinedInjectDefaultClosure : TypeReference<DI>()
