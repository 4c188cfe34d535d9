package com.solsanor.iptv.scenes.tabs.fragments.series

import org.kodein.type.TypeReference
import settings.AppSettings

/**
 * Kodein type token for injecting AppSettings, needed because generic types are erased at runtime.
 */
class SeriesViewModelSpecialInlinedInjectDefaultClosure5 : TypeReference<AppSettings>()
