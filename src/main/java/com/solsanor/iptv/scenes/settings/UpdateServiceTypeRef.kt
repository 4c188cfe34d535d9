/*
 * Another Kodein TypeReference subclass capturing ServerRepository as a type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings

import org.kodein.type.TypeReference
import app.vod.resolvers.ServerRepository

internal class UpdateServiceTypeRef : TypeReference<ServerRepository>()
