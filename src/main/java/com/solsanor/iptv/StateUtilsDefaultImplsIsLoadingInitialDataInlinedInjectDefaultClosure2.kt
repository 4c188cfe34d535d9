/*
 * Kodein TypeReference capturing ContinueWatchingStore, the same type as its sibling, for
 * type-aware DI resolution.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv

import app.core.ContinueWatchingStore
import org.kodein.type.TypeReference

class StateUtilsDefaultImplsIsLoadingInitialDataInlinedInjectDefaultClosure2 : TypeReference<ContinueWatchingStore>()
