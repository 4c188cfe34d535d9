/*
 * Captures AppPreferences as a concrete Kodein TypeReference subclass, so its generic type stays
 * available at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import org.kodein.type.TypeReference
import app.core.AppPreferences

class HorizontalNavFragmentLaunchRestartableJobsInlinedInjectDefaultClosure : TypeReference<AppPreferences>()
