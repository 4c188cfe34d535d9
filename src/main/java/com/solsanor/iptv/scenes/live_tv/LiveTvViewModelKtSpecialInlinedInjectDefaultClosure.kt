/*
 * Captures Context as a Kodein runtime type token through TypeReference's generic superclass
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.scenes.live_tv

import android.content.Context
import org.kodein.type.TypeReference

class LiveTvViewModelKtSpecialInlinedInjectDefaultClosure : TypeReference<Context>()
