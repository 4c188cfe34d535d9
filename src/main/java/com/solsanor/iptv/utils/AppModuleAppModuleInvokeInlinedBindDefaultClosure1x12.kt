/*
 * Captures domain.PremiumStatus, imported here as SettingsStore, as a Kodein TypeReference type
 * argument.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils

import domain.PremiumStatus as SettingsStore
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedBindDefaultClosure1x12 : TypeReference<SettingsStore>()
