/*
 * Captures kotlinx.coroutines.CoroutineScope, imported as f0_2, through Kodein's TypeReference
 * superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils

import kotlinx.coroutines.CoroutineScope as f0_2
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedBindDefaultClosure1x8 : TypeReference<f0_2>()
