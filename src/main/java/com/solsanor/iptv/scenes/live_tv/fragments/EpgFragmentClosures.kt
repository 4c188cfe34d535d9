@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.live_tv.fragments

import fr.selleren.domain.resolvers.ChannelResolver
import org.kodein.type.TypeReference

/** Carries the type ChannelResolver for EpgFragment's Kodein lookup. */
class EpgFragmentSpecialInlinedInjectDefaultClosure : TypeReference<ChannelResolver>()

/** EpgFragment's name for the loader of a channel's programmes grouped by day. */
typealias EpgFragmentOnCreateClosure1x1 = EpgGroupLoader
