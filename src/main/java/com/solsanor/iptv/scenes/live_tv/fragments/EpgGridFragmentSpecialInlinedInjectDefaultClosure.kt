/*
 * Supplies a Kodein type token for EpgResolver so the generic type survives erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv.fragments

import fr.selleren.domain.resolvers.EpgResolver
import org.kodein.type.TypeReference

class EpgGridFragmentSpecialInlinedInjectDefaultClosure : TypeReference<EpgResolver>()
