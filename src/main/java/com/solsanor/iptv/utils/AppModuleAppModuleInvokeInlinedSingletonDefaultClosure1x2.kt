/*
 * Subclasses Kodein's TypeReference so SyncResolverAdapter's full type stays readable for runtime
 * lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv.utils

import fr.selleren.data.SyncResolverAdapter
import org.kodein.type.TypeReference

class AppModuleAppModuleInvokeInlinedSingletonDefaultClosure1x2 : TypeReference<SyncResolverAdapter>()
