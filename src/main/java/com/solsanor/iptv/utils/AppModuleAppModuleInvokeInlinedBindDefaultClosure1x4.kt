/*
 * Keeps SyncResolver's generic type readable at runtime through a Kodein TypeReference subclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.utils

import fr.selleren.domain.resolvers.SyncResolver
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedBindDefaultClosure1x4 : TypeReference<SyncResolver>()
