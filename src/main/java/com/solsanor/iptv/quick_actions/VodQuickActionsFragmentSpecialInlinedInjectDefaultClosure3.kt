/*
 * Captures the MovieResolver type as a Kodein type reference, keeping its generic argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.quick_actions

import fr.selleren.domain.resolvers.MovieResolver

import org.kodein.type.TypeReference

class VodQuickActionsFragmentSpecialInlinedInjectDefaultClosure3 : TypeReference<MovieResolver>() {}
