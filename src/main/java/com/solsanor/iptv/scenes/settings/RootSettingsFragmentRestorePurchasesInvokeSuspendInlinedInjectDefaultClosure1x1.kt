/*
 * Captures PremiumService in a Kodein TypeReference subclass, so the injector can resolve that
 * type at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings

import app.premium.PremiumService
import org.kodein.type.TypeReference

class RootSettingsFragmentRestorePurchasesInvokeSuspendInlinedInjectDefaultClosure1x1 :
    TypeReference<PremiumService>()
