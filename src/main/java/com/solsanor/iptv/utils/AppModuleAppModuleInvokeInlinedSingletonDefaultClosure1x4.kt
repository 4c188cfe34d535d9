/*
 * A Kodein TypeReference subclass that keeps PremiumResolverAdapter from the premium subpackage
 * readable at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils

import com.solsanor.iptv.utils.premium.PremiumResolverAdapter
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedSingletonDefaultClosure1x4 : TypeReference<PremiumResolverAdapter>()
