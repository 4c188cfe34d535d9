/*
 * A Kodein TypeReference subclass capturing the same-package FirebaseAuthResolver type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils

import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedFactoryClosure1x2 : TypeReference<FirebaseAuthResolver>()
