/*
 * Subclasses Kodein's TypeReference with ServerRepository as the type argument, keeping that type
 * after erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv.fragments

import app.vod.resolvers.ServerRepository
import org.kodein.type.TypeReference

class ResolverTypeRef : TypeReference<ServerRepository>()
