package com.solsanor.iptv.scenes.tabs.fragments.series

import org.kodein.type.TypeReference
import ui.UiConfig

/**
 * Kodein type token for injecting UiConfig, needed because generic types are erased at runtime.
 */
class SeriesViewModelSpecialInlinedInjectDefaultClosure : TypeReference<UiConfig>()
