/*
 * Captures the full generic type UiConfig in a Kodein TypeReference subclass, so the type survives
 * erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.series

import org.kodein.type.TypeReference
import com.solsanor.iptv.StateUtils as UiConfig

class SeriesViewModelSpecialInlinedInjectDefaultClosure : TypeReference<UiConfig>()
