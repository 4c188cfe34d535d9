/*
 * A Kodein TypeReference subclass that keeps PremiumService's generic type readable at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils

import app.premium.PremiumService
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedBindDefaultClosure1x10 : TypeReference<PremiumService>()
