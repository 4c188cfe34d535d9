/*
 * Keeps auth.AuthResolver, imported as NetworkClient, readable at runtime through Kodein's
 * TypeReference superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils

import auth.AuthResolver as NetworkClient
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedBindDefaultClosure1x13 : TypeReference<NetworkClient>()
