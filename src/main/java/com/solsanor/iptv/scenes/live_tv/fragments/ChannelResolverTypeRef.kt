/*
 * Subclasses Kodein's TypeReference with ChannelResolver as the type argument, keeping that type
 * after erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv.fragments

import fr.selleren.domain.resolvers.ChannelResolver
import org.kodein.type.TypeReference

class ChannelResolverTypeRef : TypeReference<ChannelResolver>()
