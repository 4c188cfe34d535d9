/*
 * Subclasses Kodein's TypeReference to capture StreamUrlSource as a type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv

import org.kodein.type.TypeReference
import app.vod.resolvers.StreamUrlSource

private class ReplayServiceTypeReference : TypeReference<StreamUrlSource>()
