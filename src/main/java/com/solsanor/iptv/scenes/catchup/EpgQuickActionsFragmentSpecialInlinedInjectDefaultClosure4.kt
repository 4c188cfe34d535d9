/*
 * Gives Kodein a runtime-readable ChannelResolver type through this subclass's fixed TypeReference
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.catchup

import fr.selleren.domain.resolvers.ChannelResolver
import org.kodein.type.TypeReference

class EpgQuickActionsFragmentSpecialInlinedInjectDefaultClosure4 : TypeReference<ChannelResolver>()
