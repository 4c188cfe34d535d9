/*
 * Kodein type token for MovieResolver, kept at runtime through the TypeReference subclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.movies

import fr.selleren.domain.resolvers.MovieResolver
import org.kodein.type.TypeReference

class MoviesViewModelSpecialInlinedInjectDefaultClosure2 : TypeReference<MovieResolver>()
