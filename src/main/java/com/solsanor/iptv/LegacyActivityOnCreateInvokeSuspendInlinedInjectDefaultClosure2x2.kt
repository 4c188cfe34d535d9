/*
 * Kodein TypeReference subclass whose superclass keeps LocalStore readable as a runtime type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv

import storage.LocalStore
import org.kodein.type.TypeReference

class LegacyActivityOnCreateInvokeSuspendInlinedInjectDefaultClosure2x2 : TypeReference<LocalStore>()
