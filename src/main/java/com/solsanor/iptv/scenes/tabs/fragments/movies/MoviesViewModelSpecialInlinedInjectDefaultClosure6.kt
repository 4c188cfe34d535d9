package com.solsanor.iptv.scenes.tabs.fragments.movies

import org.kodein.type.TypeReference
import services.AppServices

/**
 * Keeps the AppServices type argument at runtime for Kodein lookups.
 */
class MoviesViewModelSpecialInlinedInjectDefaultClosure6 : TypeReference<AppServices>()
