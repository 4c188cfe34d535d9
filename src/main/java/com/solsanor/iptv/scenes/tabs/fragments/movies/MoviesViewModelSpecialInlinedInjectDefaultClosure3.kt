/*
 * Captures the Android Context type as a Kodein TypeReference token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.movies

import android.content.Context
import org.kodein.type.TypeReference

class MoviesViewModelSpecialInlinedInjectDefaultClosure3 : TypeReference<Context>()
