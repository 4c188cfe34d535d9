/*
 * Kodein reads this subclass's type argument to identify ServerRepository as the type to inject.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data

import org.kodein.type.TypeReference
import app.vod.resolvers.ServerRepository

class SyncResolverAdapterDownloadProfile0E7RQCELambdaInlinedInjectDefaultClosure48x1 : TypeReference<ServerRepository>()
