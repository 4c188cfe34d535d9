/*
 * Kodein TypeReference subclass that captures AppSettings as its generic type, readable at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.tabs.fragments.series

import org.kodein.type.TypeReference
import app.core.AppPreferences as AppSettings

class SeriesViewModelSpecialInlinedInjectDefaultClosure5 : TypeReference<AppSettings>()
