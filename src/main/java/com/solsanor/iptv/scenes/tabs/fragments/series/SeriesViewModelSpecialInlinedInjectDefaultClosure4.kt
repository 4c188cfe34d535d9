/*
 * Kodein TypeReference subclass that records the Android Context type so it is readable at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.series

import android.content.Context
import org.kodein.type.TypeReference

class SeriesViewModelSpecialInlinedInjectDefaultClosure4 : TypeReference<Context>()
