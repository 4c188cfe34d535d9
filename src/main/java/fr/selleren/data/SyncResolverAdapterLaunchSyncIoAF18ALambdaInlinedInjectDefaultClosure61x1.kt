/*
 * Kodein reads this subclass's type argument to identify ServerRepository as the type to inject.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data

import org.kodein.type.TypeReference
import app.vod.resolvers.ServerRepository

class SyncResolverAdapterLaunchSyncIoAF18ALambdaInlinedInjectDefaultClosure61x1 :
	TypeReference<ServerRepository>
()
