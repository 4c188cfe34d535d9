/*
 * Captures the ChannelResolver type as a Kodein TypeReference subclass, with visibility
 * diagnostics suppressed for this file.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv.fragments

import fr.selleren.domain.resolvers.ChannelResolver
import org.kodein.type.TypeReference

class GroupDetailsFragmentSpecialInlinedInjectDefaultClosure : TypeReference<ChannelResolver>()
