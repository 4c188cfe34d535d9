/*
 * Kodein type token for AppPreferences, imported here as AppServices, held via TypeReference.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.movies

import org.kodein.type.TypeReference
import app.core.AppPreferences as AppServices

class MoviesViewModelSpecialInlinedInjectDefaultClosure6 : TypeReference<AppServices>()
