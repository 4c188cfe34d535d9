/*
 * Subclassing TypeReference with a fixed type argument makes ChannelResolver available as a
 * runtime type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings

import fr.selleren.domain.resolvers.ChannelResolver
import org.kodein.type.TypeReference

class FilterChannelsFragmentSaveChangesInvokeSuspendInlinedInjectDefaultClosure1x2 : TypeReference<ChannelResolver>()
