/*
 * Captures CategoriesResolver as a Kodein runtime type token read from TypeReference's generic
 * superclass argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv

import fr.selleren.domain.resolvers.CategoriesResolver
import org.kodein.type.TypeReference

class LiveTvViewModelSpecialInlinedInjectDefaultClosure3 : TypeReference<CategoriesResolver>()
