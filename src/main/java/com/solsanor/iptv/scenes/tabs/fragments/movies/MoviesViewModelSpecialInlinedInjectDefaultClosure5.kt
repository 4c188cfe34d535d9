/*
 * Captures the Logger2 type, imported here as LogWriter, as a Kodein type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.movies

import app.core.Logger2 as LogWriter
import org.kodein.type.TypeReference

class MoviesViewModelSpecialInlinedInjectDefaultClosure5 : TypeReference<LogWriter>()
