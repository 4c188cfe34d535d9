/*
 * Captures the full ChannelResolver type as a Kodein TypeReference for lookups in the container.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv.fragments

import fr.selleren.domain.resolvers.ChannelResolver
import org.kodein.type.TypeReference

internal class GroupsDialogSpecialInlinedInjectDefaultClosure : TypeReference<ChannelResolver>()
