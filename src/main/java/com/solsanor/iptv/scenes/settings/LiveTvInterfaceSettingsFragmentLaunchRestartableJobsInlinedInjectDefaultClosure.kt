/*
 * Gives Kodein a type reference that keeps the AppPreferences generic type available at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings

import org.kodein.type.TypeReference
import app.core.AppPreferences

class LiveTvInterfaceSettingsFragmentLaunchRestartableJobsInlinedInjectDefaultClosure() : TypeReference<AppPreferences>()
