/*
 * Supplies a reusable Kodein type token for Context.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils

import android.content.Context
import org.kodein.type.TypeReference

/**
 * Subclassing keeps the Context type argument readable at runtime.
 */
class ExtensionsSpecialInlinedInjectDefaultClosure2 : TypeReference<Context>()
