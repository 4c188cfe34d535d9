/*
 * Kodein type token for the ServerRepository imported as AppRepository, captured by subclassing.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.movies

import app.vod.resolvers.ServerRepository as AppRepository
import org.kodein.type.TypeReference

class MoviesViewModelSpecialInlinedInjectDefaultClosure4 : TypeReference<AppRepository>()
