/*
 * Kodein TypeReference subclass that carries the SeriesResolver type through erasure at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.series

import fr.selleren.domain.resolvers.SeriesResolver
import org.kodein.type.TypeReference

class SeriesViewModelSpecialInlinedInjectDefaultClosure3 : TypeReference<SeriesResolver>()
