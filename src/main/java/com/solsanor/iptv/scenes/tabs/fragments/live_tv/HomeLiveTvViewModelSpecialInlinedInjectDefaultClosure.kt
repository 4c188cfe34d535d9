/*
 * Captures CategoriesResolver as a Kodein TypeReference, so its full type stays readable at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import fr.selleren.domain.resolvers.CategoriesResolver
import org.kodein.type.TypeReference

class HomeLiveTvViewModelSpecialInlinedInjectDefaultClosure : TypeReference<CategoriesResolver>()
