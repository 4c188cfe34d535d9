/*
 * Kodein type token that captures the logger imported as LogSink, keeping its type for dependency
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils.premium

import app.core.Logger2 as LogSink
import org.kodein.type.TypeReference

class PremiumResolverAdapterInitInlinedInjectDefaultClosure2 : TypeReference<LogSink>()
