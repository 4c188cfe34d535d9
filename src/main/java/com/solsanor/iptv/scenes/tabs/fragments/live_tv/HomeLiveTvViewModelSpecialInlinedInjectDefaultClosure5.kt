/*
 * Captures ServerRepository as a Kodein TypeReference, keeping its type readable at runtime for
 * lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import app.vod.resolvers.ServerRepository
import org.kodein.type.TypeReference

class HomeLiveTvViewModelSpecialInlinedInjectDefaultClosure5 : TypeReference<ServerRepository>()
