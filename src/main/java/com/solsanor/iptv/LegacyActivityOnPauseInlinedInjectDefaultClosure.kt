package com.solsanor.iptv

import app.core.ContinueWatchingStore
import org.kodein.type.TypeReference

/**
 * Kodein resolves ContinueWatchingStore through this reified type token.
 */
class LegacyActivityOnPauseInlinedInjectDefaultClosure : TypeReference<ContinueWatchingStore>()
