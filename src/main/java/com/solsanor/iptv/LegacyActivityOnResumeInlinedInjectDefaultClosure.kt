/*
 * Kodein TypeReference subclass that keeps the ContinueWatchingStore type argument available at
 * runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv

import app.core.ContinueWatchingStore
import org.kodein.type.TypeReference

class LegacyActivityOnResumeInlinedInjectDefaultClosure : TypeReference<ContinueWatchingStore>()
