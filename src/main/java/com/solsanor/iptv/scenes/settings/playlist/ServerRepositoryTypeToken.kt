/*
 * Keeps ServerRepository as a runtime generic supertype for building a Kodein type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings.playlist

import app.vod.resolvers.ServerRepository

import org.kodein.type.TypeReference

class ServerRepositoryTypeToken : TypeReference<ServerRepository>()
