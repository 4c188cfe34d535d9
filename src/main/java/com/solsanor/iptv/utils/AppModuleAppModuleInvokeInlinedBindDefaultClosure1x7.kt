/*
 * A Kodein TypeReference subclass that keeps WatchlistSource's type readable at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils

import app.di.WatchlistSource
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedBindDefaultClosure1x7 : TypeReference<WatchlistSource>()
