package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import org.kodein.type.TypeReference
import preferences.AppPreferences

/**
 * Keeps the full generic type of AppPreferences for a Kodein lookup.
 */
class HomeLiveTvViewModelSpecialInlinedInjectDefaultClosure4 : TypeReference<AppPreferences>()
