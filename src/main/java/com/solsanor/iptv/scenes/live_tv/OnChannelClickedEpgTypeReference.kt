/*
 * Subclasses Kodein's TypeReference to capture EpgResolver as a type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv

import fr.selleren.domain.resolvers.EpgResolver
import org.kodein.type.TypeReference

private class OnChannelClickedEpgTypeReference : TypeReference<EpgResolver>()
