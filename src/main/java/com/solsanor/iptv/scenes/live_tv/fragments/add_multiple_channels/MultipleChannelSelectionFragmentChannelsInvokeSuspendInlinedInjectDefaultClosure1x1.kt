/*
 * Declares a Kodein type token that keeps ServerRepository as its generic argument, for looking
 * that dependency up by type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv.fragments.add_multiple_channels

import org.kodein.type.TypeReference
import app.vod.resolvers.ServerRepository

class MultipleChannelSelectionFragmentChannelsInvokeSuspendInlinedInjectDefaultClosure1x1 :
    TypeReference<ServerRepository>()
