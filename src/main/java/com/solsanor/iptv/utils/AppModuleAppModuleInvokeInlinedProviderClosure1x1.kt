/*
 * Subclasses Kodein's TypeReference to capture the same-package AppConfig type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils

import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedProviderClosure1x1 : TypeReference<AppConfig>()
