/*
 * Kodein TypeReference that captures the SyncResolver type, letting DI resolve it by full type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.solsanor.iptv

import fr.selleren.domain.resolvers.SyncResolver
import org.kodein.type.TypeReference

class SyncResolverTypeRef : TypeReference<SyncResolver>()
