/*
 * Carries the full generic type of GroupsResolver as a Kodein TypeReference for injection lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv.fragments

import org.kodein.type.TypeReference
import fr.selleren.domain.resolvers.ChannelResolver as GroupsResolver

class GroupDetailsFragmentRemoveChannelInvokeSuspendInlinedInjectDefaultClosure1x1 : TypeReference<GroupsResolver>()
