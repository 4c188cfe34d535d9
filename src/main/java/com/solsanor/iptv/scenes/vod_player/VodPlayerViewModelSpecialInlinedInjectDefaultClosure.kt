/*
 * Subclassing Kodein's TypeReference fixes PlaybackRemoteSource as the type argument, so the
 * generic type stays readable at runtime for injection.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.vod_player

import app.vod.resolvers.PlaybackRemoteSource
import org.kodein.type.TypeReference

class VodPlayerViewModelSpecialInlinedInjectDefaultClosure : TypeReference<PlaybackRemoteSource>()
