/*
 * Kodein TypeReference subclass that keeps the CategoriesResolver type readable at runtime despite
 * erasure.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.series

import fr.selleren.domain.resolvers.CategoriesResolver
import org.kodein.type.TypeReference

class SeriesViewModelSpecialInlinedInjectDefaultClosure2 : TypeReference<CategoriesResolver>()
