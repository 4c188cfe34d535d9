/*
 * Kodein type token that captures SyncService as a full type for dependency lookup.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data

import org.kodein.type.TypeReference
import services.SyncService

class SyncResolverAdapterSpecialInlinedInjectDefaultClosure : TypeReference<SyncService>()
