/*
 * Subclassing Kodein's TypeReference fixes AppPreferences as the type argument, so the generic
 * type stays readable at runtime for injection.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.vod_player

import app.core.AppPreferences
import org.kodein.type.TypeReference

class VodPlayerViewModelNextEpisodeInlinedInjectDefaultClosure : TypeReference<AppPreferences>()
