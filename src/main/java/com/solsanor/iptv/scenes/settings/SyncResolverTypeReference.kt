/*
 * Defines a Kodein TypeReference subclass that captures the SyncResolver type at runtime.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.settings

import fr.selleren.domain.resolvers.SyncResolver
import org.kodein.type.TypeReference

class SyncResolverTypeReference : TypeReference<SyncResolver>()
