/*
 * Captures AppPreferences as a Kodein TypeReference, keeping its type readable at runtime for
 * lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import org.kodein.type.TypeReference
import app.core.AppPreferences

class HomeLiveTvViewModelSpecialInlinedInjectDefaultClosure4 : TypeReference<AppPreferences>()
