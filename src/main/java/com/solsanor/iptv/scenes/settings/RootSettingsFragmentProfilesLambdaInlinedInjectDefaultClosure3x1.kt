/*
 * Captures ServerRepository in a Kodein TypeReference subclass, keeping the full type for
 * dependency lookup at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings

import app.vod.resolvers.ServerRepository
import org.kodein.type.TypeReference

class RootSettingsFragmentProfilesLambdaInlinedInjectDefaultClosure3x1 : TypeReference<ServerRepository>()
