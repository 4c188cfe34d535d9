/*
 * Keeps PreferenceStore's type readable at runtime through Kodein's TypeReference superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils

import app.core.PreferenceStore
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedInstanceDefaultClosure1x2x1 : TypeReference<PreferenceStore>()
