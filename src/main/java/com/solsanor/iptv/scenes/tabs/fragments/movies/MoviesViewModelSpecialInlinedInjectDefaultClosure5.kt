package com.solsanor.iptv.scenes.tabs.fragments.movies

import logging.LogWriter
import org.kodein.type.TypeReference

/**
 * Keeps the LogWriter type argument at runtime for Kodein lookups.
 */
class MoviesViewModelSpecialInlinedInjectDefaultClosure5 : TypeReference<LogWriter>()
