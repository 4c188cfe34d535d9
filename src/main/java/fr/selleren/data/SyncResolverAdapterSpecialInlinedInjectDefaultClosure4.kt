/*
 * Kodein TypeReference subclass whose superclass type argument names SyncPreferences for
 * retrieval.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data

import org.kodein.type.TypeReference
import settings.SyncPreferences

class SyncResolverAdapterSpecialInlinedInjectDefaultClosure4 : TypeReference<SyncPreferences>()
