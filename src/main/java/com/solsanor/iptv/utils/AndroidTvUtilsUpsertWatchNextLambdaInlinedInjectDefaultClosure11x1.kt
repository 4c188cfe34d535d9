/*
 * Captures AndroidTvUtils' ServerRepository as a Kodein TypeReference subclass, keeping its
 * generic type at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils

import app.vod.resolvers.ServerRepository
import org.kodein.type.TypeReference

class AndroidTvUtilsUpsertWatchNextLambdaInlinedInjectDefaultClosure11x1 : TypeReference<ServerRepository>()
