/*
 * Captures Context as a Kodein TypeReference, keeping its type readable at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import android.content.Context
import org.kodein.type.TypeReference

class HomeLiveTvViewModelSpecialInlinedInjectDefaultClosure3 : TypeReference<Context>()
