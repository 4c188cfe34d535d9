/*
 * A second type token for AppPreferences, identical to the first, for Kodein lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils

import app.core.AppPreferences
import org.kodein.type.TypeReference

class MovieDataHelperAdapterGetDataInlinedInjectDefaultClosure2 : TypeReference<AppPreferences>()
