/*
 * Another Kodein TypeReference subclass that keeps android.content.Context's type at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils

import android.content.Context
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedInstanceDefaultClosure1x9x1 : TypeReference<Context>()
