/*
 * Kodein type token whose generic superclass carries AppPreferences for type-based lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.vod_player

import org.kodein.type.TypeReference
import app.core.AppPreferences

class VodPlayerFragmentApplyAdditionalBindingsInlinedInjectDefaultClosure : TypeReference<AppPreferences>()
