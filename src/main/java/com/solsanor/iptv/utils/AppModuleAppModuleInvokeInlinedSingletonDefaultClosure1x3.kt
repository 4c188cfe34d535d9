/*
 * Captures AppScope as a Kodein TypeReference type argument, readable at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils

import app.ui.AppScope
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedSingletonDefaultClosure1x3 : TypeReference<AppScope>()
