/*
 * Subclasses Kodein's TypeReference to keep NoPremiumSession's type available at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils

import app.premium.NoPremiumSession
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedSingletonDefaultClosure1x5 : TypeReference<NoPremiumSession>()
