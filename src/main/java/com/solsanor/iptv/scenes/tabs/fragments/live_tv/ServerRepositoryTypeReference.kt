/*
 * Captures ServerRepository's full type as a Kodein TypeReference for type lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import app.vod.resolvers.ServerRepository
import org.kodein.type.TypeReference

class ServerRepositoryTypeReference : TypeReference<ServerRepository>()
