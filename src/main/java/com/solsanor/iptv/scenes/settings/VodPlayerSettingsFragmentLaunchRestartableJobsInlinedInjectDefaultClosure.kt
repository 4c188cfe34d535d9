/*
 * Subclasses Kodein's TypeReference so that the AppPreferences type argument is kept at runtime
 * for lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings

import org.kodein.type.TypeReference
import app.core.AppPreferences

class VodPlayerSettingsFragmentLaunchRestartableJobsInlinedInjectDefaultClosure : TypeReference<AppPreferences>()
