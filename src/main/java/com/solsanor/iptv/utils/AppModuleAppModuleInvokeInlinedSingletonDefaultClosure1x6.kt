/*
 * Captures PremiumSession through Kodein's TypeReference so its generic type survives to runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils

import app.premium.PremiumSession
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedSingletonDefaultClosure1x6 : TypeReference<PremiumSession>()
