/*
 * Kodein TypeReference whose generic superclass preserves ContinueWatchingStore as a type for
 * runtime lookups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv

import app.core.ContinueWatchingStore
import org.kodein.type.TypeReference

class LegacyActivityOnPauseInlinedInjectDefaultClosure : TypeReference<ContinueWatchingStore>()
