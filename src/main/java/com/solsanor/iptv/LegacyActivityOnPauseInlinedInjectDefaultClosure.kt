package com.solsanor.iptv

import storage.ContinueWatchingStore
import org.kodein.type.TypeReference

/**
 * Kodein resolves ContinueWatchingStore through this reified type token.
 */
class LegacyActivityOnPauseInlinedInjectDefaultClosure : TypeReference<ContinueWatchingStore>()
