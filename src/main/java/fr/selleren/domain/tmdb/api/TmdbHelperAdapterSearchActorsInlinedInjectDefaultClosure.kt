/*
 * Captures TmdbClientHolder as a Kodein type token, kept in its generic superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.domain.tmdb.api

import app.tmdb.TmdbClientHolder
import org.kodein.type.TypeReference

class TmdbHelperAdapterSearchActorsInlinedInjectDefaultClosure : TypeReference<TmdbClientHolder>()
