/*
 * A Kodein TypeReference subclass whose generic superclass records AppPreferences as a type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv.fragments

import app.core.AppPreferences
import org.kodein.type.TypeReference

class LiveTvFragmentSpecialInlinedInjectDefaultClosure : TypeReference<AppPreferences>()
