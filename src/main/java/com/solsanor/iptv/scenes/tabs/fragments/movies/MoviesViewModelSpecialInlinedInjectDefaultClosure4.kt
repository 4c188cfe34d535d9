package com.solsanor.iptv.scenes.tabs.fragments.movies

import data.AppRepository
import org.kodein.type.TypeReference

/**
 * Keeps the AppRepository type argument at runtime for Kodein lookups.
 */
class MoviesViewModelSpecialInlinedInjectDefaultClosure4 : TypeReference<AppRepository>()
