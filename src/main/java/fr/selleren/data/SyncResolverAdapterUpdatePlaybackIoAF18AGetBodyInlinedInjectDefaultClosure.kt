/*
 * Kodein type token that captures ServerRepository through subclassing TypeReference, a third
 * class for the same type.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data

import app.vod.resolvers.ServerRepository
import org.kodein.type.TypeReference

class SyncResolverAdapterUpdatePlaybackIoAF18AGetBodyInlinedInjectDefaultClosure : TypeReference<ServerRepository>()
