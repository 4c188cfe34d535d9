/*
 * Subclasses Kodein's TypeReference so Refresher's type stays readable at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils

import app.resolver.Refresher
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedBindDefaultClosure1x15 : TypeReference<Refresher>()
