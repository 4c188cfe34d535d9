/*
 * Captures ChannelResolver in a Kodein TypeReference subclass so its generic type survives erasure
 * at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv.fragments

import fr.selleren.domain.resolvers.ChannelResolver
import org.kodein.type.TypeReference

class EpgDetailsFragmentReplayInvokeSuspendInlinedInjectDefaultClosure1x1 : TypeReference<ChannelResolver>()
