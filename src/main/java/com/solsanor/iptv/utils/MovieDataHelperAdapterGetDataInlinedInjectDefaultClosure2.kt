package com.solsanor.iptv.utils

import app.core.AppPreferences
import org.kodein.type.TypeReference

/**
 * Second Kodein type token for AppPreferences, used by a separate inject default.
 */
class MovieDataHelperAdapterGetDataInlinedInjectDefaultClosure2 : TypeReference<AppPreferences>()
