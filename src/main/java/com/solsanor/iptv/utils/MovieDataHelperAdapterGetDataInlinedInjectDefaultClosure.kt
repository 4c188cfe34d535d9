/*
 * Type token that lets Kodein resolve AppPreferences with its full generic type at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils

import app.core.AppPreferences
import org.kodein.type.TypeReference

class MovieDataHelperAdapterGetDataInlinedInjectDefaultClosure : TypeReference<AppPreferences>()
