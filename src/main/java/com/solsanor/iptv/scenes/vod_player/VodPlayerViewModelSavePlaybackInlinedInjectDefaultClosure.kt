/*
 * Subclassing Kodein's TypeReference fixes LoadingStateSource as the type argument, so the generic
 * type stays readable at runtime for injection.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.vod_player

import org.kodein.type.TypeReference
import app.ui.LoadingStateSource

class VodPlayerViewModelSavePlaybackInlinedInjectDefaultClosure : TypeReference<LoadingStateSource>()
