/*
 * Kodein TypeReference subclass that keeps the AppPreferences type available at runtime for
 * type-based lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

import org.kodein.type.TypeReference
import app.core.AppPreferences

class ChannelsGridFragmentLaunchRestartableJobsInlinedInjectDefaultClosure : TypeReference<AppPreferences>()
