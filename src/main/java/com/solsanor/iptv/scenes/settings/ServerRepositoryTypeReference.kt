/*
 * Defines a Kodein TypeReference subclass that captures the ServerRepository type at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings

import app.vod.resolvers.ServerRepository
import org.kodein.type.TypeReference

class ServerRepositoryTypeReference : TypeReference<ServerRepository>()
