/*
 * Keeps AppPreferences' type readable at runtime through Kodein's TypeReference superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils

import app.core.AppPreferences
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedSingletonDefaultClosure1x1 : TypeReference<AppPreferences>()
