/*
 * Captures ContinueWatchingStore as a Kodein TypeReference type argument for runtime lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils

import app.core.ContinueWatchingStore
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedBindDefaultClosure1x6 : TypeReference<ContinueWatchingStore>()
