/*
 * Subclassing TypeReference captures CategoriesResolver as a Kodein type token at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.movies

import fr.selleren.domain.resolvers.CategoriesResolver
import org.kodein.type.TypeReference

class MoviesViewModelSpecialInlinedInjectDefaultClosure : TypeReference<CategoriesResolver>()
